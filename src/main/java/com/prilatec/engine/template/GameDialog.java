/*
 * The constructor lays out a full-size dark cover, the box centred on the layer, and the message
 * across the box's upper middle. It puts both buttons one tenth above the box's bottom, with
 * Cancel centred three quarters across. Each show call swaps in the listener, sets the text, moves
 * OK to the middle when alone or a quarter across when paired with Cancel, and makes the layer
 * visible; the button listeners hide it again.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.prilatec.engine.core.BaseLayer;

/**
 * A message over a dark cover, with OK alone or OK and Cancel. Either button hides it; OK first
 * runs the listener given with the message.
 */
public class GameDialog extends BaseLayer {

    public static final int OK = 0;

    /**
     * Shadows scene2d's ClickListener inside this class, so the button listeners below name that
     * one in full.
     */
    public interface ClickListener {
        void onOk();
    }

    private final GameImage box;
    private final Label message;
    private final GameEffectButton btnOk, btnCancel;
    private ClickListener listener;

    public GameDialog(float w, float h, TextureRegion bgDark, TextureRegion bgDialog, TextureRegion btnOk,
                      TextureRegion btnCancel, BitmapFont font, float scale) {
        super(w, h);
        addImage(bgDark, 1).setSize(w, h);
        box = addImage(bgDialog, scale);
        // Centred: with w 480 and a box 400 wide, x is (480 - 400) / 2 = 40.
        box.setPosition((w - box.getWidth()) * 0.5f, (h - box.getHeight()) * 0.5f);

        message = new Label("", new Label.LabelStyle(font, Color.WHITE));
        message.setWrap(true);
        message.setAlignment(Align.center);
        // The text takes the middle 80 percent of the box's width, from 40 to 90 percent of its
        // height, leaving the lower band for the buttons.
        message.setBounds(box.getX() + box.getWidth() * 0.1f, box.getY() + box.getHeight() * 0.4f,
                box.getWidth() * 0.8f, box.getHeight() * 0.5f);
        addActor(message);

        this.btnOk = addEffectButton(btnOk, scale);
        this.btnCancel = addEffectButton(btnCancel, scale);
        this.btnOk.setRealY(box.getY() + box.getHeight() * 0.1f);
        this.btnCancel.setRealY(this.btnOk.getRealY());
        // Cancel stays here from now on; only OK is placed again by each show call.
        this.btnCancel.setRealX(box.getX() + box.getWidth() * 0.75f - this.btnCancel.getWidth() * 0.5f);

        this.btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hiding before the listener runs lets the listener show the dialog again and have
                // it stay visible.
                hide();
                if (listener != null)
                    listener.onOk();
            }
        });
        this.btnCancel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
    }

    public void showOk(String msg) {
        showOk(msg, null);
    }

    public void showOk(String msg, ClickListener listener) {
        show(msg, listener, 0.5f);
        // A hidden actor neither draws nor takes touches, so only OK can close this dialog.
        btnCancel.setVisible(false);
    }

    public void showCancel(String msg) {
        showCancel(msg, null);
    }

    public void showCancel(String msg, ClickListener listener) {
        show(msg, listener, 0.25f);
        btnCancel.setVisible(true);
    }

    /**
     * okAt is where OK's centre sits across the box.
     */
    private void show(String msg, ClickListener listener, float okAt) {
        // Replaced on every show, so a null here drops any listener left from an earlier message.
        this.listener = listener;
        message.setText(msg);
        // With okAt 0.25, box x 40 and width 400, a button 100 wide goes to x = 40 + 100 - 50 =
        // 90, mirroring Cancel's centre at 0.75.
        btnOk.setRealX(box.getX() + box.getWidth() * okAt - btnOk.getWidth() * 0.5f);
        setVisible();
    }
}
