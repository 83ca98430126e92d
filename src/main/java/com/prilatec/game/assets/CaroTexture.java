/*
 * Holds the atlas regions for the main game art and a display-dependent scale factor for sizing
 * actors. The constructor derives the scale from MyCaro.game's width and height before create
 * builds an AssetManager whose resolver knows only a 480x800 resolution folder. loadTexture queues
 * the runner atlas. assignTask needs that atlas already loaded and hands it to the inherited
 * autoAssignAtlas. unLoad releases the atlas only once assigned is set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CaroTexture extends GameManagerTexture {

    public Skin skin;
    // dialog
    public TextureAtlas.AtlasRegion bgDark;
    public TextureAtlas.AtlasRegion bgDialog;
    public TextureAtlas.AtlasRegion btnOk;
    public TextureAtlas.AtlasRegion btnCancel;

    public TextureAtlas.AtlasRegion btnGame;

    public TextureAtlas.AtlasRegion iconRotate;

    public TextureAtlas.AtlasRegion iconCloud;

    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion btnSoundOff;

    public TextureAtlas.AtlasRegion btnHelp;

    public TextureAtlas.AtlasRegion iconSmile;

    public TextureAtlas.AtlasRegion btnShare;

    public TextureAtlas.AtlasRegion lines;
    public TextureAtlas.AtlasRegion iconHand;
    public TextureAtlas.AtlasRegion iconCry;
    public TextureAtlas.AtlasRegion bgButton;
    public TextureAtlas.AtlasRegion bgBorder;
    public TextureAtlas.AtlasRegion layerDark;
    public TextureAtlas.AtlasRegion btnPlay;

    public TextureAtlas.AtlasRegion iconCircle;
    public TextureAtlas.AtlasRegion iconBom;

    public TextureAtlas.AtlasRegion btnLike;
    public TextureAtlas.AtlasRegion btnFace;

    public TextureAtlas.AtlasRegion btnPlayBig;
    public TextureAtlas.AtlasRegion btnLeaderboard;

    public List<TextureAtlas.AtlasRegion> run;
    public List<TextureAtlas.AtlasRegion> level;

    public TextureAtlas.AtlasRegion bar;
    public TextureAtlas.AtlasRegion column;
    public TextureAtlas.AtlasRegion brick;
    public TextureAtlas.AtlasRegion land;

    /**
     * Multiplier applied by scaleActor; 1 stands for an 800x480 display.
     */
    private float scale = 1;

    public CaroTexture() {
        float maxvalue = 800;
        float minvalue = 480;
        float width = MyCaro.game.width, height = MyCaro.game.height;
        float max, min;
        // Comparing the longer and shorter sides ignores orientation, so 480x800 and 800x480 give
        // the same scale.
        if (width > height) {
            max = width;
            min = height;
        } else {
            max = height;
            min = width;
        }

        if (max == 320 && min == 240) {
            // for 320X240
            setScale(0.42f);
        }

        else if (max == maxvalue && min == minvalue) {
            // 800X480 keeps the default scale
        }

        else if (max == minvalue && min == 320) {
            // for 320X480
            setScale(0.59f);
        } else {
            if (max >= 1000) {
                // Large displays average the ratios to 800x480 and divide by 2.2: 1280x720 gives
                // (1.6 + 1.5) / 2.2 ≈ 1.41.
                setScale((max / maxvalue + min / minvalue) / 2.2f);
            } else if (maxvalue > (max + min)) {
                // When both sides sum to under 800, the ratios are taken against 320x240 instead:
                // 400x240 gives (1.25 + 1) / 2.3 ≈ 0.98.
                setScale((max / 320 + min / 240) / 2.3f);
            } else {
                // Remaining sizes, such as 854x480, give (1.0675 + 1) / 2.1 ≈ 0.98.
                setScale((max / maxvalue + min / minvalue) / 2.1f);
            }
        }
        create();
    }

    @Override
    public void assignTask() {

        TextureAtlas atlas = manager.get("caro/content/runner.atlas", TextureAtlas.class);
        autoAssignAtlas(atlas);
    }

    @Override
    public void loadTexture() {

        manager.load("caro/content/runner.atlas", TextureAtlas.class);
    }

    public void create() {

        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(480, 800, "480800") };

        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);
    }

    @Override
    public void unLoad() {
        // Unloading is tied to the assigned flag, not to whether loadTexture ran.
        if (assigned) {

            manager.unload("caro/content/runner.atlas");

        }

    }

    @Override
    public void reloadTexture() {
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Scales the actor's current size, so calling it twice applies the factor twice.
     */
    public void scaleActor(Actor actor) {
        actor.setWidth(actor.getWidth() * scale);
        actor.setHeight(actor.getHeight() * scale);
    }
}
