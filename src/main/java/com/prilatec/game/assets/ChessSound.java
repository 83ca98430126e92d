/*
 * Keeps nine game sounds in static fields shared by the whole app. load must run before any play
 * method or destroy. Each play method goes through playSound, which plays only while
 * UserData.sound is on.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.UserData;

public class ChessSound {
    private static Sound soundClick;
    private static Sound ScreenAppear;
    private static Sound Win;
    private static Sound Lose;
    private static Sound Jump;
    private static Sound Land;
    private static Sound Scroll;
    private static Sound Crack;
    private static Sound Pass;

    /**
     * Any exception, including a null sound when load has not run, is swallowed, so a missing
     * sound stays silent instead of crashing.
     */
    public static void playSound(Sound sound) {
        try {
            if (UserData.sound) {
                sound.play();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads each file from internal assets. Calling it again replaces the fields without disposing
     * the earlier sounds.
     */
    public static void load() {
        soundClick = Gdx.audio.newSound(Gdx.files.internal("caro/sound/ButtonClick.mp3"));
        ScreenAppear = Gdx.audio.newSound(Gdx.files.internal("caro/sound/ScreenAppear.mp3"));
        Win = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Win.mp3"));
        Lose = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Lose.ogg"));
        Land = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Land.mp3"));
        Jump = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Jump.mp3"));
        Scroll = Gdx.audio.newSound(Gdx.files.internal("caro/sound/scroll.mp3"));
        Crack = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Crack.mp3"));
        Pass = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Pass.mp3"));
    }

    public static void playClick() {
        playSound(soundClick);
    }

    public static void playAppear() {
        playSound(ScreenAppear);
    }

    public static void playWin() {
        playSound(Win);
    }

    public static void playLose() {
        playSound(Lose);
    }

    public static void playJump() {
        playSound(Jump);
    }

    public static void playLand() {
        playSound(Land);
    }

    public static void playScroll() {
        playSound(Scroll);
    }

    public static void playCrack() {
        playSound(Crack);
    }

    public static void playPass() {
        playSound(Pass);
    }

    /**
     * Disposes every sound without a null check, so it must follow load, and no sound may be
     * played afterwards.
     */
    public static void destroy() {
        soundClick.dispose();
        ScreenAppear.dispose();
        Win.dispose();
        Lose.dispose();
        Jump.dispose();
        Land.dispose();
        Scroll.dispose();
        Crack.dispose();
        Pass.dispose();
    }
}
