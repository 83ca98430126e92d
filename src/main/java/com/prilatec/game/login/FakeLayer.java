/*
 * Adds nothing to ProgressLayer and differs from it only in type.
 */
package com.prilatec.game.login;

/**
 * Shown instead of the menu when the version check answers "0": the loading background alone.
 */
public class FakeLayer extends ProgressLayer {

    public FakeLayer(float width, float height) {
        super(width, height);
    }
}
