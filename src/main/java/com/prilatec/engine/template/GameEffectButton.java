/*
 * Every act sets the scale from the pressed state of the button's own click listener, so the
 * shrink follows the finger and any scale set from outside is overwritten on the next frame. When
 * a second region was given, the same listener flips checked on each click, and setChecked swaps
 * the drawable between the two. realX and realY remember a resting position apart from the actor's
 * current one.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A button of a region that shrinks a little while pressed. Built with a second region it is a
 * toggle that shows the second region while checked.
 */
public class GameEffectButton extends GameImage {

    private final Drawable up, checkedDrawable;
    private final ClickListener press;
    private boolean checked;
    private float realX, realY;

    public GameEffectButton(TextureRegion region, float scale) {
        this(region, null, scale);
    }

    public GameEffectButton(TextureRegion up, TextureRegion checked, float scale) {
        super(up, scale);
        // The drawable Image built from the up region, kept so setChecked can return to it.
        this.up = getDrawable();
        checkedDrawable = checked == null ? null : new TextureRegionDrawable(checked);
        // Centring the origin makes the 0.9 scale shrink the button about its middle instead of
        // toward its bottom-left corner.
        setOrigin(getWidth() / 2, getHeight() / 2);
        press = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkedDrawable != null)
                    setChecked(!isChecked());
            }
        };
        addListener(press);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setDrawable(checked ? checkedDrawable : up);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // isPressed holds while a touch that began on the button is down over it.
        setScale(press.isPressed() ? 0.9f : 1f);
    }

    /**
     * Places the button and keeps the place as its resting one.
     */
    public void setRealX(float x) {
        realX = x;
        setX(x);
    }

    public void setRealY(float y) {
        realY = y;
        setY(y);
    }

    public float getRealX() {
        return realX;
    }

    public float getRealY() {
        return realY;
    }
}
