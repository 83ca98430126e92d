/*
 * Each subclass queues its assets into manager in loadTexture and pulls them out in assignTask,
 * which sets assigned. loadAll does both with a blocking wait between them. A caller can instead
 * poll manager.update() each frame and call assignTask once it reports done. autoAssignAtlas fills
 * public region fields from a loaded atlas by their names.
 */
package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Loads a group of assets through its own manager and hands the atlas regions to its fields.
 */
public abstract class GameManagerTexture {

    /**
     * Stays null until a subclass creates it; loadAll and any polling caller need loadTexture to
     * have set it.
     */
    public AssetManager manager;
    public FileHandleResolver resolver;
    public boolean assigned;
    public float scale = 1;

    public abstract void assignTask();

    public abstract void loadTexture();

    public abstract void unLoad();

    public abstract void reloadTexture();

    /**
     * Queues, loads and assigns at once.
     */
    public void loadAll() {
        loadTexture();
        manager.finishLoading();
        assignTask();
    }

    /**
     * Each public AtlasRegion field gets the region of its own name, each public List field the
     * numbered regions of its name.
     */
    public void autoAssignAtlas(TextureAtlas atlas) {
        try {
            // getFields covers public fields only, inherited ones included; fields of other types,
            // such as manager or scale, are skipped.
            for (Field field : getClass().getFields()) {
                if (field.getType() == TextureAtlas.AtlasRegion.class)
                    field.set(this, atlas.findRegion(field.getName()));
                else if (field.getType() == List.class)
                    field.set(this, Arrays.asList(atlas.findRegions(field.getName()).toArray(TextureAtlas.AtlasRegion.class)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Set only when every field was filled without an access error.
        assigned = true;
    }
}
