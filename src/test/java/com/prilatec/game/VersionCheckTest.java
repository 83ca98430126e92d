/*
 * Checks that the version server's reply decides what the game shows at launch. serve() starts a
 * local HTTP server that answers every request with a fixed body and points the http.proxyPort
 * property at it, so the game's version request is answered by that server. A reply of "0" hides
 * the login and progress layers and shows the fake layer. Any other reply keeps the login menu.
 * restoreProxy puts the saved port back after each test.
 */
package com.prilatec.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilatec.game.login.FakeLayer;
import com.talnotia.stickRulernew.VersionServerStub;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;

/**
 * The version server's stand-in answers as the game's HTTP proxy.
 */
public class VersionCheckTest extends GameTest {

    /**
     * Read once, before any test changes the property, so restoreProxy can put the old value back.
     */
    private final String proxyPort = System.getProperty("http.proxyPort");

    private void serve(String body) throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and closing the socket frees that port
        // for the stub server to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        VersionServerStub.main(new String[] {String.valueOf(port), body});
        // This must be set before start(), or the game's version request would not go through the
        // stub.
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void restoreProxy() {
        System.setProperty("http.proxyPort", proxyPort);
    }

    @Test
    public void zeroShowsTheFakeLayerInsteadOfTheMenu() throws Exception {
        serve("0");
        start();
        until(() -> game.typeGame == 0 && !game.loadingContent);
        frames(1.5f);
        assertNull(game.caroScreen.getLoginLayer());
        assertFalse(game.caroScreen.getProgressLayer().visible);
        assertTrue(GameTest.<FakeLayer>field(game.caroScreen, "fakeLayer").visible);
    }

    @Test
    public void anyOtherReplyLeavesTheMenu() throws Exception {
        serve("1");
        start();
        Thread.sleep(1000);
        until(() -> !game.loadingContent);
        frames(1.5f);
        assertTrue(game.caroScreen.getLoginLayer().visible);
        // With a non-zero reply, the fake layer is never created, so the private field stays null.
        assertNull(field(game.caroScreen, "fakeLayer"));
    }
}
