/*
 * Sets up the phone-services instance and the shared game before the window opens, because the
 * backend calls the game's create during startup and game code may reach both.
 */
package com.talnotia.stickRulernew;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;

/**
 * Starts the game in a 480 x 800 window. Closing the window is the phone's back key.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        new PhoneServicesStub();
        MyCaro.game = new PortalGame();

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Stick Ruler");
        // Fixed at 480 x 800 and not resizable, matching the size BaseGame reads once in create.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public boolean closeRequested() {
                MyCaro.game.onBackPress();
                // Returning false keeps the window open, so whatever onBackPress does is the only
                // effect of closing.
                return false;
            }
        });
        new Lwjgl3Application(MyCaro.game, config);
    }
}
