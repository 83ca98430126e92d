/*
 * Layers draw and take input only through a GamePlayScreen: setScreen adds the layer to that
 * screen's list, and the visible flag, read there every frame, decides whether it acts, draws and
 * gets touches. The add helpers build an actor at the given scale, put it above everything already
 * added and return it for placing.
 */
package com.prilatec.engine.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;

/**
 * A stage of width x height units, one unit per screen pixel, shown by its screen while visible.
 */
public class BaseLayer extends Stage {

    public boolean visible;

    public BaseLayer(float width, float height) {
        super(new StretchViewport(width, height));
    }

    public void setScreen(GamePlayScreen screen) {
        // Adding does not show the layer; visible stays false until setVisible.
        screen.addLayer(this);
    }

    public void setVisible() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public GameImage addImage(TextureRegion region, float scale) {
        GameImage image = new GameImage(region, scale);
        addActor(image);
        return image;
    }

    public GameEffectButton addEffectButton(TextureRegion region, float scale) {
        GameEffectButton button = new GameEffectButton(region, scale);
        addActor(button);
        return button;
    }

    public GameEffectButton addEffectButton(TextureRegion up, TextureRegion checked, float scale) {
        GameEffectButton button = new GameEffectButton(up, checked, scale);
        addActor(button);
        return button;
    }
}
