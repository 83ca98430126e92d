/*
 * Sizes a scene2d image in layer units from its region: a 100 x 40 region at scale 1.5 becomes 150
 * x 60.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image of a region, sized region x scale.
 */
public class GameImage extends Image {

    public GameImage(TextureRegion region, float scale) {
        super(region);
        setSize(region.getRegionWidth() * scale, region.getRegionHeight() * scale);
    }
}
