/*
 * Copies the tutorial flag and best score between UserData's statics and a named libGDX
 * preferences store; the sound setting is not stored.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the tutorial flag and the best score across starts.
 */
public class PreferenceHandler {

    private static Preferences preferences() {
        return Gdx.app.getPreferences("stickRuler");
    }

    public static void loadPreference() {
        Preferences preferences = preferences();
        UserData.tutorial = preferences.getBoolean("tutorial", false);
        // On a first start nothing is saved, so the defaults apply: tutorial not seen, best score
        // 0.
        UserData.highscore = preferences.getInteger("highscore", 0);
    }

    public static void savePreference() {
        Preferences preferences = preferences();
        preferences.putBoolean("tutorial", UserData.tutorial);
        preferences.putInteger("highscore", UserData.highscore);
        // Without flush the written values may not reach storage.
        preferences.flush();
    }
}
