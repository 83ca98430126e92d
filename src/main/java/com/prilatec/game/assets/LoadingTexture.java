/*
 * Holds the regions of the loading-screen atlas and computes a display-dependent scale. The
 * constructor writes the inherited scale field from the longer and shorter sides of MyCaro.game's
 * size, then create builds an AssetManager with a single 480x800 resolution entry. loadTexture
 * queues loading/loading.atlas, and assignTask reads it back for autoAssignAtlas once loaded.
 * unLoad drops the atlas only when assigned is set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class LoadingTexture extends GameManagerTexture {

    public TextureAtlas.AtlasRegion background, left, center, right;
    public TextureAtlas.AtlasRegion bgProgress;
    public TextureAtlas.AtlasRegion iconSmile;
    public TextureAtlas.AtlasRegion iconRotate;

    public TextureAtlas.AtlasRegion iconCloud;
    public TextureAtlas.AtlasRegion bgBottom;
    public List<TextureAtlas.AtlasRegion> SpriteSheet;

    public LoadingTexture() {
        float maxvalue = 800;
        float minvalue = 480;
        float width = MyCaro.game.width, height = MyCaro.game.height;
        float max, min;
        if (width > height) {
            max = width;
            min = height;
        } else {
            max = height;
            min = width;
        }

        // Uses the same side ratios as CaroTexture, except that 320x240 gets 0.45 here. 800x480
        // keeps whatever scale the base class set.
        if (max == 320 && min == 240) {
            // for 320X240
            scale = 0.45f;
        }

        else if (max == maxvalue && min == minvalue) // for 480X800
        {

        }

        else if (max == minvalue && min == 320)// for 320X480
        {
            scale = 0.59f;
        } else {
            if (max >= 1000) {
                // For 1024x768 this gives (1.28 + 1.6) / 2.2 ≈ 1.31.
                scale = ((max / maxvalue + min / minvalue) / 2.2f);

            } else if (maxvalue > (max + min)) {
                scale = ((max / 320 + min / 240) / 2.3f);
            } else {
                // For 960x540, max + min is 1500, so the scale is (1.2 + 1.125) / 2.1 ≈ 1.11.
                scale = ((max / maxvalue + min / minvalue) / 2.1f);

            }
        }
        create();
    }

    @Override
    public void assignTask() {

        TextureAtlas atlas = manager.get("loading/loading.atlas", TextureAtlas.class);
        autoAssignAtlas(atlas);
    }

    @Override
    public void loadTexture() {

        manager.load("loading/loading.atlas", TextureAtlas.class);
    }

    public void create() {

        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[]{
                new ResolutionFileResolver.Resolution(480, 800, "480800")};

        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);
    }

    @Override
    public void unLoad() {
        if (assigned)
            manager.unload("loading/loading.atlas");

    }

    @Override
    public void reloadTexture() {
    }
}
