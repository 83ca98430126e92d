/*
 * A static reference to the running game for code that has no direct handle to it.
 */
package com.prilatec.game;

/**
 * Holds the running game; the start sets it.
 */
public class MyCaro {
    public static PortalGame game;
}
