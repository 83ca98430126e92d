/*
 * A group holds a background image and a centred white label, with one click listener on the group
 * itself, so a touch on either child counts. The group takes the background's size, and the label
 * spans the whole button shifted up by textOffsetY, so an offset of 5 lifts the text 5 units.
 * setOnClickListener supplies or replaces the action; with none set, clicks do nothing.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A region, sized region x scale, with its text centred on it and raised by textOffsetY.
 */
public class GameTextButton extends Group {

    public interface IClickListener {
        void onClickListener();
    }

    private IClickListener listener;

    public GameTextButton(TextureRegion region, String text, BitmapFont font, float textOffsetY, float scale) {
        GameImage background = new GameImage(region, scale);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        Label label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
        label.setAlignment(Align.center);
        label.setBounds(0, textOffsetY, getWidth(), getHeight());
        addActor(label);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null)
                    listener.onClickListener();
            }
        });
    }

    /**
     * Puts the button above the stage's other actors.
     */
    public void addToParent(Stage stage) {
        stage.addActor(this);
    }

    public void setPos(float x, float y) {
        setPosition(x, y);
    }

    public void setOnClickListener(IClickListener listener) {
        this.listener = listener;
    }
}
