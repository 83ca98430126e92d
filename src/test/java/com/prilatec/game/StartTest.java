/*
 * Covers the startup path from loading screen to menu, the error path of a failed load, pause and
 * resume handling, and settings kept across a restart.
 */
package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.game.common.UserData;
import com.prilatec.game.login.LoginLayer;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void loadingBackgroundGivesWayToTheMenu() {
        start();
        assertTrue(game.caroScreen.getProgressLayer().visible);
        until(() -> !game.loadingContent);
        // 1.2 s after loading ends is still before the menu is built; another 0.2 s, 1.4 s in all,
        // passes the 1.3 s mark.
        frames(1.2f);
        assertNull(game.caroScreen.getLoginLayer());

        frames(0.2f);
        LoginLayer menu = game.caroScreen.getLoginLayer();
        assertTrue(menu.visible);
        assertFalse(game.caroScreen.getProgressLayer().visible);
        frames(1);
        assertTrue(menu.btnStart.isVisible());
        // After a second the start button has settled at 48 percent of the 800-unit height, which
        // is 384.
        assertEquals(800 * 0.48f, menu.btnStart.getY(), 0.01f);
        for (String name : new String[] {"btnLeader", "btnGame", "btnLines", "btnSound", "btnHelp"})
            assertTrue(name, menu.getActors().contains(field(menu, name), true));
        // Ads are requested exactly once by the time the menu is up.
        assertEquals(1, count("PhoneServices: showAds true"));
    }

    @Test
    public void aFailedLoadAsksForARestart() {
        start();
        // Queued after start, so the chess manager's update throws on a file that does not exist
        // and ManageContent's error path runs.
        game.chessTexture.manager.load("caro/content/missing.atlas", TextureAtlas.class);
        // Waits on the last log line because the message appears only after some frames of
        // polling.
        until(() -> log.size > 0 && log.peek().startsWith("PhoneServices: showStringDialog"));
        assertEquals("PhoneServices: showStringDialog Note: The game could not load. Please restart it.", log.peek());
        frames(2);
        // The failed load cleared the listener, so the menu never appears.
        assertNull(game.caroScreen.getLoginLayer());
    }

    @Test
    public void pauseAndResumeAreLoggedAndAFailedResumeEndsTheActivity() {
        menu();
        game.pause();
        game.resume();
        assertTrue(log.contains("Caro Game: ON PAUSE", false));
        assertTrue(log.contains("Caro Game: ON RESUME", false));
        verify(app, never()).exit();

        Screen broken = mock(Screen.class);
        // A mocked screen whose resume throws; the game must answer by calling exit on the spied
        // application.
        doThrow(new IllegalStateException("lost context")).when(broken).resume();
        game.setScreen(broken);
        game.resume();
        verify(app).exit();
    }

    @Test
    public void tutorialFlagAndBestScoreSurviveARestart() {
        LoginLayer menu = menu();
        tap(menu.btnStart);
        // Set directly so the stored best score has a known value to check after the restart.
        menu.score = 12;
        key(Input.Keys.B);
        frames(1);

        // Resets the statics so the checks after the restart can pass only with values read back
        // from storage.
        UserData.tutorial = false;
        UserData.highscore = 0;
        menu = menu();
        assertTrue(UserData.tutorial);
        assertEquals(12, UserData.highscore);
        tap(menu.btnStart);
        // With the tutorial flag saved, the start tap skips the tutorial.
        assertFalse(menu.inTut);
    }
}
