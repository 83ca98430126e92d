/*
 * Runs a one-touch stick-bridging round behind the menu buttons. Holding a touch puts the stick
 * (Ruler) into its pressed state on the left column, and releasing it tips the stick over with a
 * rotation tween, after which the runner walks along it. checkStop runs every frame from act and
 * compares the stick's tip with column2's span: a miss ends the round through die, and a hit
 * scores and calls generateColumn2 to slide the columns left. The GameState field gates input, and
 * inTut lets act release the stick by itself during the tutorial. All tweens share
 * MyCaro.game.tweenManager, so a restart must kill the ones on the runner and stick first.
 */
package com.prilatec.game.login;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class LoginLayer extends BaseLayer {
    /**
     * Columns crossed this round; newGame resets it, checkStop increments it, and die hands it to
     * the score layer.
     */
    public int score;

    private GameImage hand;
    private Label moreGame;
    private GameImage background;
    private Image bgDark;
    public GameEffectButton btnStart;
    private GameTextButton btnReady;
    private GameEffectButton btnLeader;
    private GameEffectButton btnGame;
    private GameEffectButton btnLines;
    public GameEffectButton btnResume;

    private GameEffectButton btnSound;
    private GameEffectButton btnHelp;
    private Label myScore;
    private Label instruction;
    /**
     * The stick; its height is its length, so once it has rotated flat its tip sits at getX() +
     * getHeight().
     */
    private Ruler bar;
    /**
     * The column the runner stands on; every slide in generateColumn2 moves it back to x = 0.
     */
    private GameImage column1;
    /**
     * The column the stick has to reach.
     */
    private GameImage column2;
    /**
     * Holds the old column1 while it slides off to the left; it stays hidden until the first
     * generateColumn2.
     */
    private GameImage column3;
    RunnerAnimation run;
    private GameImage tapImage;

    /**
     * Adds up delta while playSound is set, so the scroll sound repeats every 0.05 seconds while
     * the stick is held.
     */
    public float countTimeSound;

    /**
     * Touches start a press only in PLAY and end one only in TOUCH_DOWN, so RUN, MOVE_COLUMN_2 and
     * END ignore input.
     */
    private GameState state;


    public LoginLayer(float width, float height) {
        super(width, height);
        background = addImage(MyCaro.game.loadingTexture.background, 1f);
        background.setWidth(width);
        background.setHeight(height);

        //dark layer

        bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        // Hidden until show fades it from opaque black down to transparent.
        bgDark.setVisible(false);
        bgDark.setTouchable(Touchable.disabled);
        bgDark.setSize(getWidth(), getHeight());
        addActor(bgDark);

        btnStart = new GameEffectButton(MyCaro.game.chessTexture.btnPlayBig, MyCaro.game.chessTexture.getScale());
        btnStart.setRealX(getWidth() * 0.5f - btnStart.getWidth() * 0.5f);
        btnStart.setRealY(getHeight() * 0.48f);
        addActor(btnStart);

        btnReady = new GameTextButton(MyCaro.game.chessTexture.bgButton, "READY", MyCaro.game.fontTexture.nameFont, 0, 1);
        btnReady.addToParent(this);
        btnReady.setPos(getWidth() * 0.5f - btnReady.getWidth() * 0.5f, getHeight() * 0.60f);
        btnReady.setVisible(false);

        btnLeader = new GameEffectButton(MyCaro.game.chessTexture.btnLeaderboard, MyCaro.game.chessTexture.getScale());
        btnLeader.setRealX(getWidth() * 0.5f - btnLeader.getWidth() * 0.5f);
        btnLeader.setRealY(getHeight() * 0.35f);
        addActor(btnLeader);

        btnGame = new GameEffectButton(MyCaro.game.chessTexture.btnGame, MyCaro.game.chessTexture.getScale());
        btnGame.setRealX(getWidth() * 0.15f);
        btnGame.setRealY(btnLeader.getRealY());
        addActor(btnGame);

        btnLines = new GameEffectButton(MyCaro.game.chessTexture.lines, MyCaro.game.chessTexture.getScale());
        btnLines.setRealX(getWidth() * 0.85f - btnLines.getWidth());
        btnLines.setRealY(btnLeader.getRealY() + btnLeader.getHeight() * 0.3f - btnLines.getHeight() * 0.5f);
        addActor(btnLines);


        btnResume = new GameEffectButton(MyCaro.game.chessTexture.btnPlayBig, MyCaro.game.chessTexture.getScale());
        btnResume.setRealX(getWidth() * 0.5f - btnResume.getWidth() * 0.5f);
        btnResume.setRealY(getHeight() * 0.5f - btnResume.getHeight() * 0.5f);
        addActor(btnResume);
        btnResume.setVisible(false);

        btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff,
                MyCaro.game.chessTexture.btnSound, MyCaro.game.chessTexture.getScale());
        btnSound.setRealX(getWidth() - btnSound.getWidth() * 1.1f);
        btnSound.setRealY(getHeight() - btnSound.getHeight() * 1.1f);
        // Sound is switched on each time the layer is built, and a checked button means sound on.
        UserData.sound = true;
        btnSound.setChecked(true);

        btnHelp = addEffectButton(MyCaro.game.chessTexture.btnHelp, MyCaro.game.chessTexture.getScale());
        btnHelp.setRealX(btnSound.getRealX() - btnSound.getWidth() * 1.2f);
        btnHelp.setRealY(btnSound.getRealY());

        //add lable score
        myScore = new Label("SCORE: 0",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1f, 1f, 1f, 1f)));
        addActor(myScore);
        myScore.setX(getWidth() / 2 - myScore.getWidth() / 2);
        myScore.setY(getHeight() - myScore.getHeight() * 1.5f);

        instruction = new Label("Hold your finger on screen to stretch the stick",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.99f, 0.2f, 0.2f, 0.9f)));
        instruction.setWrap(true);
        instruction.setWidth(getWidth() * 0.8f);
        instruction.setAlignment(Align.center);
        addActor(instruction);
        instruction.setVisible(false);

        bar = new Ruler(MyCaro.game.chessTexture.bgDark, MyCaro.game.chessTexture.getScale());
        // A height of 1 keeps the stick almost invisible until a press resets it in onTouchDown.
        bar.setWidth(0.01f * width);
        bar.setHeight(1);
        addActor(bar);


        column1 = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        column1.setWidth(getWidth() * 0.1f);
        column1.setHeight(getHeight() * 0.3f);
        column1.setTouchable(Touchable.disabled);
        column1.setPosition(0, 0);

        column2 = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        column2.setWidth(getWidth() * 0.2f);
        column2.setHeight(getHeight() * 0.3f);
        column2.setTouchable(Touchable.disabled);
        column2.setPosition(getWidth() * 0.5f, 0);

        column3 = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        column3.setWidth(getWidth() * 0.2f);
        column3.setHeight(getHeight() * 0.3f);
        column3.setTouchable(Touchable.disabled);
        column3.setPosition(getWidth() * 0.5f, 0);
        column3.setVisible(false);

        // Right edge of the stick on column1's right edge, bottom at the column tops (30% of the
        // height).
        bar.setPosition(column1.getWidth() - bar.getWidth(), getHeight() * 0.3f);

        run = new RunnerAnimation(0.017f, MyCaro.game.chessTexture.run, MyCaro.game.chessTexture.getScale());
        addActor(run);
        // The runner stands with its right edge flush with column1's right edge.
        run.setPosition(column1.getWidth() - run.getWidth(), column1.getHeight());

        run.start();


        run.setLoop(true);

        tapImage = addImage(MyCaro.game.chessTexture.iconHand, MyCaro.game.chessTexture.getScale());
        tapImage.setVisible(false);
        tapImage.setOrigin(tapImage.getWidth() / 2, tapImage.getHeight() / 2);
        tapImage.setPosition(getWidth() * 0.5f - tapImage.getWidth() * 0.5f, btnStart.getY() - tapImage.getHeight() * 1.2f);
        instruction.setPosition(getWidth() * 0.1f, getHeight() * 0.8f);

        // The tap hint pulses from scale 1 to 1.2 and back every 0.6 seconds, forever.
        ScaleToAction scaleAction = new ScaleToAction();
        scaleAction.setDuration(0.3f);
        scaleAction.setScale(1.2f);

        ScaleToAction scaleAction1 = new ScaleToAction();
        scaleAction1.setDuration(0.3f);
        scaleAction1.setScale(1f);

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(scaleAction);
        sequenceAction.addAction(scaleAction1);
        RepeatAction repeatAction = new RepeatAction();
        repeatAction.setAction(sequenceAction);
        repeatAction.setCount(RepeatAction.FOREVER);
        tapImage.addAction(repeatAction);

        state = GameState.NORMAL;


        initListener();
    }

    /**
     * Rolls new columns, hides the menu, and puts the stick and runner back on column1 with score
     * 0, leaving state for the caller to set.
     */
    public void newGame() {
        genNewGame();

        btnLeader.setVisible(false);
        btnGame.setVisible(false);
        btnStart.setVisible(false);
        tapImage.setVisible(false);
        btnLines.setVisible(false);
        // A restart right after a death stops the runner's and the bar's fall before they are
        // reset.
        MyCaro.game.tweenManager.killTarget(run);
        MyCaro.game.tweenManager.killTarget(bar);
        run.clearActions();
        run.setRotation(0);
        bar.setRotation(0);
        bar.setState(Ruler.RulerState.NORMAL);
        // Same height-1 stub the constructor uses, so no stick shows until the next press.
        bar.setHeight(1);
        bar.setPosition(column1.getWidth() - bar.getWidth(), getHeight() * 0.3f);
        run.setX(column1.getWidth() - run.getWidth());
        run.setY(column1.getHeight());
        run.setState(RunnerAnimation.RunState.NORMAL);
        score = 0;

    }

    private void initListener() {
        btnHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Help starts the tutorial with the stick already pressed; act releases it, and
                // Ready leaves the tutorial.
                inTut = true;
                newGame();
                btnReady.setVisible(true);
                instruction.setVisible(true);
                tapImage.setVisible(true);
                onTouchDown();
            }
        });

        btnReady.setOnClickListener(new GameTextButton.IClickListener() {
            @Override
            public void onClickListener() {
                ChessSound.playClick();
                inTut = false;
                // Stops every running tween, including column slides, before start resets the
                // board.
                MyCaro.game.tweenManager.killAll();
                start();
                btnReady.setVisible(false);
            }
        });

        btnStart.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                inTut = false;
                start();
            }
        });

        btnLeader.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                UtilityGettor.inst().getLeader();
            }
        });

        btnGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                // Hands a fixed package id to the platform's store opener.
                UtilityGettor.inst().openStore("com.talnotia.magicThiefnew");
            }
        });

        btnLines.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                UtilityGettor.inst().openStore("com.talnotia.colorLinesReborn");
            }
        });

        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                // Copies the button's checked state into the global sound flag after the click.
                UserData.sound = btnSound.isChecked();
            }
        });

        btnResume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });

    }


    /**
     * The first start after the tutorial flag is cleared runs the tutorial. Setting and saving
     * UserData.tutorial means later starts skip it.
     */
    public void start() {
        myScore.setText("SCORE: 0");
        newGame();
        inTut = false;
        state = GameState.PLAY;
        if (!UserData.tutorial) {
            inTut = true;
            // Begins a press at once, because in the tutorial touchDown is ignored and act ends
            // the press.
            onTouchDown();
            instruction.setVisible(true);
            tapImage.setVisible(true);
            btnReady.setVisible(true);
        } else {
            instruction.setVisible(false);
        }
        UserData.tutorial = true;
        PreferenceHandler.savePreference();

    }

    /**
     * Keys A, B and C drive a press, a death and a restart without touching the screen.
     */
    @Override
    public boolean keyDown(int keyCode) {
        switch (keyCode) {
            case Input.Keys.A:
                onTouchDown();
                break;

            case Input.Keys.B:
                die();
                break;

            case Input.Keys.C:
                start();
                break;


        }
        return super.keyDown(keyCode);
    }

    public void show() {
        setVisible();
        showButton();
        // Centers the camera vertically on the layer.
        getCamera().position.y = getHeight() / 2;
        bgDark.setVisible(true);
        bgDark.setColor(0, 0, 0, 1);
        AlphaAction action = new AlphaAction();
        action.setAlpha(0);
        action.setDuration(1);
        bgDark.addAction(action);
        UtilityGettor.inst().showAds(true);
    }

    /**
     * Each menu button drops in from off screen (top, left, right, bottom) to its constructor
     * position over 800 tween units with a bounce; btnLines is moved but not made visible here.
     */
    public void showButton() {
        btnStart.setVisible(true);
        btnGame.setVisible(true);
        btnLeader.setVisible(true);

        // tween type 1: position x/y
        btnStart.setPosition(getWidth() * 0.5f - btnStart.getWidth() * 0.5f, getHeight());
        Tween.to(btnStart, 1, 800)
                .target(getWidth() * 0.5f - btnStart.getWidth() * 0.5f, getHeight() * 0.48f)
                .ease(Bounce.OUT)
                .start(MyCaro.game.tweenManager);

        btnGame.setPosition(-btnGame.getWidth(), getHeight() * 0.35f);
        Tween.to(btnGame, 1, 800)
                .target(getWidth() * 0.15f, getHeight() * 0.35f)
                .ease(Bounce.OUT)
                .start(MyCaro.game.tweenManager);

        btnLines.setPosition(getWidth(), btnLines.getRealY());
        Tween.to(btnLines, 1, 800)
                .target(getWidth() * 0.85f - btnLines.getWidth(), btnLines.getRealY())
                .ease(Bounce.OUT)
                .start(MyCaro.game.tweenManager);

        btnLeader.setPosition(btnLeader.getRealX(), -btnLeader.getHeight());
        Tween.to(btnLeader, 1, 800)
                .target(btnLeader.getRealX(), getHeight() * 0.35f)
                .ease(Bounce.OUT)
                .start(MyCaro.game.tweenManager);
    }


    @Override
    public void act(float delta) {
        // In the tutorial, release the stick automatically once it reaches column2
        if (inTut && bar.getHeight() >= column2.getX() - column1.getWidth() + column2.getWidth() * 0.4f &&
                state == GameState.TOUCH_DOWN) {
            onTouchUp();
            tapImage.setVisible(false);
        }

        // Runs before super.act so a landing or fall is settled before actors advance this frame.
        checkStop();

        if (playSound) {
            countTimeSound += delta;
            if (countTimeSound > 0.05f) {
                ChessSound.playScroll();
                countTimeSound = 0;
            }
        }
        super.act(delta);
    }

    /**
     * Returns false in every case.
     */
    private boolean checkEndGame() {

        return false;
    }

    public void draw() {

        super.draw();
    }

    /**
     * Returns 0 in every case.
     */
    public int findPos() {
        return 0;
    }

    public void onFinish() {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // During the tutorial presses come from code, so real touches are ignored.
        if (!inTut && state == GameState.PLAY)
            onTouchDown();
        return super.touchDown(screenX, screenY, pointer, button);
    }

    /**
     * Resets the stick to an upright stub at column1's edge, with a height of 0.5% of the layer
     * height, and enters TOUCH_DOWN, the only state touchUp acts on.
     */
    public void onTouchDown() {
        bar.setRotation(0);
        bar.setPosition(column1.getWidth() - bar.getWidth(), getHeight() * 0.3f);
        bar.setHeight(getHeight() * 0.005f);
        bar.setState(Ruler.RulerState.PRESS);
        state = GameState.TOUCH_DOWN;
        playSound = true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // In the tutorial the release is left to act, but the scroll sound still stops.
        if (state == GameState.TOUCH_DOWN)
            if (!inTut)
                onTouchUp();
        playSound = false;
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Tips the stick to -90 degrees over 300 units with Expo.IN. Only when the rotation finishes
     * does the callback start the runner, so it never walks on a falling stick.
     */
    public void onTouchUp() {
        bar.setState(Ruler.RulerState.NORMAL);
        state = GameState.RUN;
        // tween type 4: rotation
        Tween.to(bar, 4, 300)
                .target(-90)
                .ease(Expo.IN)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        run.setState(RunnerAnimation.RunState.RUN);

                        float distance;
                        // Sticks shorter than a quarter of the width are treated as that long,
                        // which stops very short runs from going too slowly. Example: width 480
                        // and stick 60 give distance 120.
                        if (bar.getHeight() < getWidth() * 0.25f) {
                            distance = getWidth() * 0.25f;
                        } else {
                            distance = bar.getHeight();
                        }
                        // Both values scale with distance: doubling it from 120 to 240 halves the
                        // frame duration and doubles the speed, so every walk takes about the same
                        // time.
                        run.frameDuration = run.root / distance * run.rootTime;

                        run.speed = distance / run.root * run.rootSpeed;

                        ChessSound.playLand();
                    }
                })
                .start(MyCaro.game.tweenManager);
        playSound = false;
    }


    /**
     * Shakes the whole layer by 2% of each dimension over 0.4 seconds with a bouncing curve.
     */
    public void vibrate() {
        MoveByAction shake = new MoveByAction();
        shake.setAmount(getWidth() * 0.02f, getHeight() * 0.02f);
        shake.setDuration(0.4f);
        shake.setInterpolation(Interpolation.bounceIn);
        shake.setReverse(true);
        addAction(shake);

    }

    /**
     * Column1 spans 10–20% of the width and column2 5–25%. Column2's x is column1's right edge
     * plus 10–100% of the free space, so it never overlaps column1 or leaves the screen. Example:
     * width 480, column1 72 and column2 48 give a free space of 360 and an x between 108 and 432.
     */
    public void genNewGame() {
        column1.setWidth((float) (getWidth() * (0.1f + Math.random() * 0.1f)));
        column1.setPosition(0, 0);
        column2.setWidth((float) ((0.05f + Math.random() * 0.2f) * getWidth()));
        float distance = (float) (column1.getWidth() + (Math.random() * 0.9f + 0.1f) * (getWidth() - column1.getWidth() - column2.getWidth()));
        column2.setPosition(distance, 0);
    }

    /**
     * MOVE_COLUMN_2 blocks touches until the stick's tween callback sets PLAY again.
     */
    public void generateColumn2() {
        state = GameState.MOVE_COLUMN_2;
        // column3 takes over the old column1 so it can slide out
        column3.setWidth(column1.getWidth());
        column3.setPosition(0, 0);
        column3.setVisible(true);

        // change current column2 to column 1 for new column 2
        column1.setWidth(column2.getWidth());
        column1.setPosition(column2.getX(), 0);

        // The new column2 is 4.5–24.5% of the width and starts just past the right edge.
        column2.setWidth((float) ((0.045f + Math.random() * 0.2f) * getWidth()));
        column2.setPosition(getWidth(), 0);

        column1.clearActions();
        column2.clearActions();

        // move column3 to hide layer
        Tween.to(column3, 1, 200)
                .target(-column3.getWidth() - getWidth() * 0.05f, 0).start(MyCaro.game.tweenManager);


        Tween.to(column1, 1, 200)
                .target(0, 0).start(MyCaro.game.tweenManager);

        Tween.to(run, 1, 200)
                .target(column1.getWidth() - run.getWidth(), run.getY())
                .start(MyCaro.game.tweenManager);

        // Only this tween's callback ends the slide: it restores PLAY and, in the tutorial, starts
        // the next press.
        Tween.to(bar, 1, 200)
                .target(column1.getWidth() - bar.getWidth() - bar.getHeight(), bar.getY())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        state = GameState.PLAY;
                        if (inTut) {
                            onTouchDown();
                            tapImage.setVisible(true);
                        }
                    }
                })
                .start(MyCaro.game.tweenManager);

        // Uses the already-swapped column1 width, so the gap is rolled against the column the
        // runner now stands on.
        float distance = (float) (column1.getWidth() + (Math.random() * 0.9f + 0.1f) * (getWidth() - column1.getWidth() - column2.getWidth()));
        Tween.to(column2, 1, 200)
                .target(distance, 0).start(MyCaro.game.tweenManager);
    }

    /**
     * Kills the stick's tweens first so the -90 tip cannot fight the -180 fall that starts here.
     */
    public void die() {
        MyCaro.game.tweenManager.killTarget(bar);
        Tween.to(bar, 4, 300)
                .target(-180)
                .ease(Expo.IN)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // shake the layer
                        MoveByAction shake = new MoveByAction();
                        shake.setAmount(0, getHeight() * 0.02f);
                        shake.setDuration(0.4f);
                        shake.setInterpolation(Interpolation.bounceIn);
                        shake.setReverse(true);
                        addAction(shake);

                        // Show the menu buttons again
                        btnStart.setVisible(true);
                        btnLines.setVisible(true);
                        btnGame.setVisible(true);
                        btnLeader.setVisible(true);


                        // The score layer appears only after the stick has finished falling and
                        // the shake has begun.
                        MyCaro.game.caroScreen.showScoreLayer(score);
                    }
                })
                .start(MyCaro.game.tweenManager);

        run.setVisible(true);
        run.setRotation(0);
        run.clearActions();
        // The runner spins to -300 degrees over 0.6 seconds while it drops 35% of the layer height
        // over 800 tween units.
        RotateToAction rotate = new RotateToAction();
        rotate.setRotation(-300);
        rotate.setDuration(0.6f);
        run.addAction(rotate);

        Tween.to(run, 1, 800).target(run.getX(), run.getY() - getHeight() * 0.35f)
                .ease(Quad.INOUT).start(MyCaro.game.tweenManager);

        ChessSound.playCrack();
        state = GameState.END;
        countMatch++;
        // The threshold is re-rolled on each death within [2, 5), so a popup comes on the 2nd
        // death at the earliest and by the 5th at the latest.
        if (countMatch >= 2 + Math.random() * 3) {
            UtilityGettor.inst().showPopup();
            countMatch = 0;
        }
    }

    /**
     * Counts deaths since the last popup and carries over between rounds.
     */
    public int countMatch = 0;

    /**
     * Only acts while the runner is walking. Example: column2 at x 200, width 50 — a tip at 230
     * counts as a landing and the runner stops at x + width = 250; a tip at 260 or 190 kills it
     * once it reaches the tip.
     */
    public void checkStop() {
        if (run.state == RunnerAnimation.RunState.RUN) {
            if (bar.getX() + bar.getHeight() > column2.getX() + column2.getWidth() ||
                    bar.getX() + bar.getHeight() <= column2.getX()) {
                if (run.getX() + run.getWidth() >= bar.getX() + bar.getHeight()) {
                    // Leaving RUN first keeps the next frame from calling die or generateColumn2 a
                    // second time.
                    run.setState(RunnerAnimation.RunState.NORMAL);
                    die();
                }
            } else if (run.getX() + run.getWidth() >= column2.getX() + column2.getWidth() && run.state == RunnerAnimation.RunState.RUN) {
                run.setState(RunnerAnimation.RunState.NORMAL);
                generateColumn2();
                score++;
                myScore.setText("SCORE: " + ActorUtility.formatNumber(score));
                ChessSound.playPass();
            }
        }
    }

    public float accleratorDown;

    enum GameState {
        PLAY,
        MOVE_COLUMN_2,
        NORMAL,
        RUN,
        END,
        TOUCH_DOWN,
    }

    /**
     * Set by the help button and by the first start. While it is set, act releases the stick and
     * generateColumn2 presses it again.
     */
    public boolean inTut = false;


    /**
     * Set by a press and cleared by a release or by onTouchUp; act plays the scroll sound while it
     * is true.
     */
    public boolean playSound;
    public float distanceJump = 0;
    public float distance;

    public float speedSunnyDown = 0;
    public float speedSunny;
    public float speedCloud = 0.09f;
    public float speedBrick = 0.0125f;
    public float distanceBackground = 0;
    public int followBar = -1;

    public float speedBar;
    public int brickHit;
}
