/*
 * loadTexture queues nothing and never creates a manager, so loading code must not poll this
 * group; assignTask alone builds the font.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prilatec.engine.assets.GameManagerTexture;

/**
 * The game's font: libGDX's built-in one, so nothing is queued.
 */
public class FontTexture extends GameManagerTexture {

    public BitmapFont nameFont;

    @Override
    public void assignTask() {
        // Each call builds a new font object.
        nameFont = new BitmapFont();
        assigned = true;
    }

    @Override
    public void loadTexture() {
    }

    @Override
    public void unLoad() {
    }

    @Override
    public void reloadTexture() {
    }
}
