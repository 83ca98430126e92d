/*
 * Formats numbers for display with a fixed separator, whatever the device locale.
 */
package com.prilatec.engine.core.gameroom;

import java.util.Locale;

public class ActorUtility {

    /**
     * The number as a player reads it, thousands grouped: 12345 gives "12,345".
     */
    public static String formatNumber(int number) {
        // Negative numbers keep their sign: -1234 gives "-1,234", and 0 gives "0".
        return String.format(Locale.US, "%,d", number);
    }
}
