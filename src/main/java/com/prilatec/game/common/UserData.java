/*
 * Process-wide settings kept as statics; they hold their values until changed or reloaded.
 */
package com.prilatec.game.common;

public class UserData {
    public static boolean sound = true;
    public static boolean tutorial = false;
    public static int highscore = 0;
}
