/*
 * Shows an end-of-game dialog centred on the layer, with a medal chosen by score, score and
 * best-score labels, and a row of four buttons for leaderboard, replay, share and shareFace. The
 * constructor only builds and lays out the widgets. showScore must be called to fill the labels,
 * update and save the high score, unlock achievements and pop the dialog in with a scale
 * animation. Clicks on the buttons and the medal play a click sound before their action, and a
 * touch released outside the background panel hides the layer.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class ScoreLayer extends BaseLayer {

	/**
	 * Built during field initialization, before the constructor body runs, so the layout code can
	 * read its size; every other widget is positioned relative to it.
	 */
	private Image bg = addImage(MyCaro.game.chessTexture.bgDialog,
			MyCaro.game.chessTexture.getScale());
	private Image medal;
	private Label labelScore, labelHighScore;
	private GameEffectButton btnShare;
	private GameEffectButton btnPlay;
	private GameEffectButton btnFace;
	private GameEffectButton btnLeader;
	private Image bgDark;
	private Label labelEndGame;
	public ScoreLayer(float w, float h) {
		super(w, h);
		bg.setPosition((w - bg.getWidth()) * 0.5f, (h - bg.getHeight()) * 0.5f);
		GameImage border = addImage(MyCaro.game.chessTexture.bgBorder,
				MyCaro.game.chessTexture.getScale());
		// The border's left edge sits at 15% of the panel width, and its top edge at 90% of the
		// panel height.
		border.setPosition(bg.getX() + bg.getWidth() * 0.15f,
				bg.getY() + bg.getHeight() * 0.9f - border.getHeight());

		medal = addImage(MyCaro.game.chessTexture.level.get(0), MyCaro.game.chessTexture.getScale());
		// Centres the medal inside the border on both axes.
		medal.setPosition(border.getWidth() * 0.5f - medal.getWidth() * 0.5f
				+ border.getX(), border.getY() + border.getHeight() * 0.5f
				- medal.getHeight() * 0.5f);
		labelScore = new Label("Score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,
				new Color(1, 1, 1, 1)));
		addActor(labelScore);
		// The x value is the label's left edge, so the text starts at the panel's horizontal
		// midpoint rather than being centred on it.
		labelScore.setPosition(bg.getX() + bg.getWidth() * 0.5f, border.getY()
				+ border.getHeight() - labelScore.getHeight() * 1.1f);

		labelHighScore = new Label("Your score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,
				new Color(1, 1, 1, 1)));
		addActor(labelHighScore);
		// Placed 1.7 font cap heights below the score label, sharing its left edge.
		labelHighScore.setPosition(labelScore.getX(), labelScore.getY()
				- labelScore.getStyle().font.getCapHeight() * 1.7f);

	
		btnShare = new GameEffectButton(MyCaro.game.chessTexture.btnShare, MyCaro.game.chessTexture.getScale());
		addActor(btnShare);

		btnPlay = new GameEffectButton(MyCaro.game.chessTexture.btnPlay, MyCaro.game.chessTexture.getScale());
		addActor(btnPlay);

		btnFace = new GameEffectButton(MyCaro.game.chessTexture.btnFace, MyCaro.game.chessTexture.getScale());
		addActor(btnFace);

		btnLeader = new GameEffectButton(MyCaro.game.chessTexture.btnLeaderboard, MyCaro.game.chessTexture.getScale());
		addActor(btnLeader);

		// Splits the leftover panel width into five equal gaps around four buttons, using the
		// button height as each button's width; e.g. a 500-wide panel with 80-high buttons gives
		// (500 - 320) / 5 = 36.
		float pad = (bg.getWidth() - btnShare.getHeight() * 4) / 5.0f;
		// All four buttons share one row, 10% of the panel height above its bottom edge, ordered
		// left to right as leaderboard, play, share and shareFace.
		btnPlay.setRealY(bg.getY() + bg.getHeight() * 0.1f);
		btnShare.setRealY(btnPlay.getRealY());
		btnFace.setRealY(btnPlay.getRealY());
		btnLeader.setRealY(btnPlay.getRealY());

		btnLeader.setRealX(bg.getX() + pad);
		btnPlay.setRealX(btnLeader.getRealX() + btnLeader.getWidth() + pad);

		btnShare.setRealX(btnPlay.getRealX() + btnPlay.getWidth() + pad);
		btnFace.setRealX(btnShare.getRealX() + btnShare.getWidth() + pad);
		initListener();
		// Centring the root origin makes the scale animation in showScore grow from the middle of
		// the layer.
		this.getRoot().setOrigin(this.getWidth() / 2, this.getHeight() / 2);
	}

	private void initListener() {
		btnFace.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// currentScore is set only by showScore, so it is 0 if this fires before any score
				// is shown.
				UtilityGettor.inst().shareFace(currentScore);
			}
		});

		btnShare.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.share("DLKJFDL ");
			}
		});
		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// Starts a new game through the login layer, then dismisses this dialog.
				MyCaro.game.caroScreen.getLoginLayer().start();
				hide();
			}
		});
		btnLeader.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().getLeader();
			}
		});
		medal.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().getAchi();
			}
		});

	}
	public int currentScore = 0;

	public void showScore(int score) {
		currentScore = score;
		// Medal by score: below 10 hidden, 10–19 level 0, 20–49 level 1, 50 and up level 2; e.g.
		// 35 shows level 1.
		if (score < 10){
			medal.setVisible(false);
		}
		else	if (score<20){
			medal.setVisible(true);
			medal.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.level.get(0)));
		}
		else	if (score<50){
			medal.setVisible(true);
			medal.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.level.get(1)));
		}
		else{
			medal.setVisible(true);
			medal.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.level.get(2)));
		}
		// Only a strictly higher score counts, so a tie falls to the else branch and shows "Best".
		// Score submission, achievements, the win sound and saving run only here.
		if (score > UserData.highscore) {
			UserData.highscore = score;
			UtilityGettor.inst().submitScore(1);
			// highest reached threshold first
			if (score >= 100)
				UtilityGettor.inst().unlockAchi(4);
			else if (score >= 50)
				UtilityGettor.inst().unlockAchi(3);
			else if (score >= 20)
				UtilityGettor.inst().unlockAchi(2);
			else if (score >= 10)
				UtilityGettor.inst().unlockAchi(1);
			else if (score >= 5)
				UtilityGettor.inst().unlockAchi(0);

			labelScore.setText("Score: " + score);
			UserData.highscore = score;
			labelHighScore.setText("New Best: " + UserData.highscore);
			ChessSound.playWin();
			PreferenceHandler.savePreference();

		} else {
			labelScore.setText("Score: " + score);
			labelHighScore.setText("Best: " + UserData.highscore);
		}
		setVisible();
		ScaleToAction action = new ScaleToAction();
		// The dialog starts at 20% size and grows to full size over 0.2 seconds.
		this.getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		this.getRoot().addAction(action);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// flip to bottom-left origin for the dialog bounds check
		int stageY = (int) (this.getHeight() - screenY);
		if ((screenX >= bg.getX())
				&& (screenX <= bg.getX() + bg.getWidth())
				&& (stageY >= bg.getY())
				&& (stageY <= bg.getY() + bg.getHeight())) {
		} else {
			// A release outside the panel dismisses the dialog, and super still receives the event
			// either way.
			this.hide();
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
