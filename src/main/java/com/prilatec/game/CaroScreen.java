/*
 * Hosts the game's overlay layers on one play screen: progress, score, login, a FakeLayer and a
 * shared dialog. Each layer is built lazily on its first show call, bound to this screen with
 * setScreen, and then reused, so each getter returns null until its matching show method has run.
 * The dialog takes its images, font and scale from MyCaro.game's chessTexture and fontTexture, so
 * those must be loaded before the first dialog is shown.
 */
package com.prilatec.game;

import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.login.FakeLayer;
import com.prilatec.game.login.LoginLayer;
import com.prilatec.game.login.ProgressLayer;
import com.prilatec.game.login.ScoreLayer;

public class CaroScreen extends GamePlayScreen {

    private ProgressLayer progressLayer;
    private ScoreLayer scoreLayer;
    private LoginLayer loginLayer;
    private FakeLayer fakeLayer;
    private GameDialog dialogLayer;

    public CaroScreen(float width, float height) {
        super(width, height);
    }

    @Override
    protected void setAssetNeed() {

    }

    @Override
    public void onInit() {

    }

    /**
     * Builds the progress layer only on the first call; later calls just make the same instance
     * visible again.
     */
    public void showProgressLayer() {
        if (progressLayer == null) {
            progressLayer = new ProgressLayer(width, height);
            progressLayer.setScreen(this);
        }
        progressLayer.setVisible();
    }


    public ProgressLayer getProgressLayer() {
        return progressLayer;
    }

    /**
     * Reuses one ScoreLayer and passes the score straight to showScore; no range check is made on
     * the value.
     */
    public void showScoreLayer(int score) {
        if (scoreLayer == null) {
            scoreLayer = new ScoreLayer(width, height);
            scoreLayer.setScreen(this);
        }
        scoreLayer.showScore(score);

    }

    public ScoreLayer getScoreLayer() {
        return scoreLayer;
    }

    public void showLoginLayer() {
        if (loginLayer == null) {
            loginLayer = new LoginLayer(width, height);
            loginLayer.setScreen(this);
        }
        loginLayer.show();
    }

    public void showFakeLayer() {
        if (fakeLayer == null) {
            fakeLayer = new FakeLayer(width, height);
            fakeLayer.setScreen(this);
        }
        fakeLayer.setVisible();
    }

    /**
     * The dialog is built once with the texture scale current at that moment, so a later scale
     * change is not picked up. A null callback selects the overload that takes no listener.
     */
    public void showDialog(String message, int type, GameDialog.ClickListener callback) {
        if (dialogLayer == null) {
            dialogLayer = new GameDialog(width, height, MyCaro.game.chessTexture.bgDark,
                    MyCaro.game.chessTexture.bgDialog, MyCaro.game.chessTexture.btnOk,
                    MyCaro.game.chessTexture.btnCancel, MyCaro.game.fontTexture.nameFont,
                    MyCaro.game.chessTexture.getScale());
            dialogLayer.setScreen(this);
        }
        dialogLayer.setVisible();
        if (type == GameDialog.OK) {
            if (callback == null)
                dialogLayer.showOk(message);
            else
                dialogLayer.showOk(message, callback);
        } else {
            // every other type is shown as a cancel dialog
            if (callback == null)
                dialogLayer.showCancel(message);
            else
                dialogLayer.showCancel(message, callback);
        }
    }

    /**
     * Requires showDialog to have run at least once, because dialogLayer is only created there and
     * is null before that.
     */
    public void hideDialog() {
        dialogLayer.hide();
    }

    @Override
    public void onBackPress() {
    }

    public void showDialog(String message, int type) {
        showDialog(message, type, null);
    }

    public LoginLayer getLoginLayer() {
        return loginLayer;

    }

}
