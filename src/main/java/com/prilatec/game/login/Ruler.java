/*
 * Growth happens in act while the state is PRESS and stops on NORMAL, keeping the height reached.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prilatec.engine.template.GameImage;

/**
 * The stick. While pressed it grows from its bottom edge; it turns about its bottom-left corner.
 */
public class Ruler extends GameImage {

    public enum RulerState {
        NORMAL, PRESS
    }

    /** Growth while pressed, in units per second. */
    private static final float GROW_SPEED = 400;

    private RulerState state = RulerState.NORMAL;

    public Ruler(TextureRegion region, float scale) {
        super(region, scale);
    }

    public void setState(RulerState state) {
        this.state = state;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Only the height changes while y stays, so the top edge rises. At 400 a second, a
        // half-second press adds 200 units, about 6.7 per 60 Hz frame.
        if (state == RulerState.PRESS)
            setHeight(getHeight() + GROW_SPEED * delta);
    }
}
