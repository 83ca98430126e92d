/*
 * show runs the subclass's asset and init hooks and then hands the shared input multiplexer to
 * libGDX. render rebuilds that multiplexer's list every frame from the visible layers before
 * acting and drawing them. Because the list is rebuilt only in render, a layer that is shown or
 * hidden gains or loses touches from the next frame on.
 */
package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.prilatec.engine.core.BaseLayer;

/**
 * A screen of layers: the visible ones act and draw in the order they joined, and take input top
 * first.
 */
public abstract class GamePlayScreen implements Screen {

    public float width, height;
    private final Array<BaseLayer> layers = new Array<BaseLayer>();
    private final InputMultiplexer input = new InputMultiplexer();

    public GamePlayScreen(float width, float height) {
        this.width = width;
        this.height = height;
    }

    protected abstract void setAssetNeed();

    public abstract void onInit();

    public abstract void onBackPress();

    public void addLayer(BaseLayer layer) {
        layers.add(layer);
    }

    /**
     * Hides every layer; each one's own show method brings it back.
     */
    public void removeAllLayer() {
        for (BaseLayer layer : layers)
            layer.hide();
    }

    @Override
    public void show() {
        setAssetNeed();
        onInit();
        Gdx.input.setInputProcessor(input);
    }

    @Override
    public void render(float delta) {
        // The last layer added goes in first, so the layer drawn on top sees each touch first and,
        // by handling it, keeps it from those below.
        input.clear();
        for (int i = layers.size - 1; i >= 0; i--)
            if (layers.get(i).visible)
                input.addProcessor(layers.get(i));
        for (BaseLayer layer : layers) {
            if (layer.visible) {
                // Each layer acts and draws before the next, so a later layer's drawing covers the
                // earlier ones.
                layer.act(delta);
                layer.draw();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
