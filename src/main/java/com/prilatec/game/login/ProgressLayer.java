/*
 * Builds a layer whose constructor calls init, which fills the whole layer with the loading
 * background.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class ProgressLayer extends BaseLayer {
    private GameImage bgProgress;
    private GameImage left;
    private GameImage center;
    private GameImage right;
    public GameImage iconSmile;
    public GameImage iconRotate;
    private Label percent;

    private GameImage load;


    public ProgressLayer(float width, float height) {
        super(width, height);
        init();
    }

    /**
     * addImage's scale of 1 is replaced by setSize, so the background covers the layer whatever
     * its texture size is.
     */
    public void init(){
        GameImage bg = addImage(MyCaro.game.loadingTexture.background, 1);
        bg.setSize(getWidth(), getHeight());
    }
}
