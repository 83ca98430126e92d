/*
 * Maps message keys to English text.
 */
package com.prilatec.game.common;

public class Localization {

    /**
     * The text of a key, or the key itself when it has none.
     */
    public static String getString(String key) {
        // A null key throws NullPointerException at the switch; "NOTE" gives "Note".
        switch (key) {
            case "NOTE":
                return "Note";
            case "RESTART":
                return "The game could not load. Please restart it.";
            default:
                return key;
        }
    }
}
