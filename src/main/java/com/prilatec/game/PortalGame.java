/*
 * Drives the game's startup and app lifecycle and offers a screenshot share. create sets tween
 * limits, loads sounds and preferences, installs a CaroScreen with its progress layer and starts
 * content loading. When ManageContent reports completion, setNextStep hands a callback to the
 * inherited call method, and that callback replaces the screen's layers with the login or fake
 * layer. render forwards each frame to ManageContent.updateContent after drawing. share captures
 * the framebuffer through getScreenshot, stores it as a numbered PNG and passes it to
 * UtilityGettor for sharing.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.name.UpdateVersion;

import java.nio.ByteBuffer;

public class PortalGame extends BaseGame {

    private String tag = "Caro Game";
    public int typeGame = 1;
    public CaroScreen caroScreen;
    public CaroTexture chessTexture;
    public FontTexture fontTexture;
    public ParticleTexture particleTexture;
    public LoadingTexture loadingTexture;
    public String lastScreen;

    public boolean canPlayGame = true;
    public boolean playNow = false;

    public int nextStep;
    public boolean networkOk = false;
    /**
     * Step values stored in nextStep.
     */
    public final int LOGIN = 0, WAIT = 1, GAME_MENU = 2;

    /**
     * loadingGame stays true until the post-load callback has shown the login or fake layer.
     * loadingContent turns false only when ManageContent finishes.
     */
    public boolean loadingGame = true;
    public boolean loadingContent = true;
    public boolean canPlayProgress = false;
    Boolean tmpSound = null;
    public boolean finishResume = true;

    @Override
    public void create() {
        super.create();
        Tween.setWaypointsLimit(10);
        Tween.setCombinedAttributesLimit(5);

        UpdateVersion.getVersion();

        ChessSound.load();

        PreferenceHandler.loadPreference();

        nextStep = WAIT;
        nextStep = LOGIN;

        caroScreen = new CaroScreen(width, height);
        setScreen(caroScreen);

        // Any failure while building or loading the loading atlas is swallowed, so startup
        // continues without it.
        try {
            loadingTexture = new LoadingTexture();
            loadingTexture.loadAll();

        } catch (Exception e) {
        }

        caroScreen.showProgressLayer();
        // This finish callback is the only place that clears loadingContent, and that flag is what
        // lets setNextStep act.
        ManageContent.loadContentGame(new ManageContent.IOnFinishLoadContent() {

            @Override
            public void onFinish() {
                loadingContent = false;
                nextStep = LOGIN;
                setNextStep();
            }
        });
    }

    public void setNextStep() {

        // Does nothing while content is still loading. Otherwise the callback, passed with the
        // value 1300, clears all layers and shows the login layer when typeGame is 1 or the fake
        // layer for any other value. It then clears loadingGame.
        if (!loadingContent) {
            call(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    caroScreen.removeAllLayer();
                    if (MyCaro.game.typeGame == 1)
                        caroScreen.showLoginLayer();
                    else
                        caroScreen.showFakeLayer();
                    loadingGame = false;
                }
            }, 1300);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        Gdx.app.log(tag, "ON PAUSE");
        if (caroScreen != null) {
            caroScreen.getLoginLayer();
        }
    }

    @Override
    public void resume() {
        // A failure in the base resume is printed and ends the activity instead of propagating.
        try {
            super.resume();
        } catch (Exception e) {
            e.printStackTrace();
            UtilityGettor.inst().endActivity();
        }
        finishResume = true;
        Gdx.app.log(tag, "ON RESUME");
    }

    @Override
    public void quitGame() {

    }

    @Override
    public void handleException() {

    }

    @Override
    public void dispose() {

    }

    public void handleErrorInLoadTexture() {
        UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"), Localization.getString("RESTART"));
    }

    @Override
    public void render() {
        super.render();
        ManageContent.updateContent();
    }

    public void onBackPress() {
        if (MyCaro.game.caroScreen != null) {
            // Back first closes a visible score layer. With no score layer shown it ends the
            // activity, and nothing happens before caroScreen exists.
            if (MyCaro.game.caroScreen.getScoreLayer() != null && MyCaro.game.caroScreen.getScoreLayer().visible)
                MyCaro.game.caroScreen.getScoreLayer().hide();
            else
                UtilityGettor.inst().endActivity();
        }

    }

    public void share(String text) {

        // Every exception, including a failed capture or write, is swallowed, so a failed share
        // gives no feedback.
        try {
            FileHandle file = null, file_dir = null;

            // Check if a sd card is available to store our screen capture
            if (Gdx.files.isLocalStorageAvailable()) {
                file_dir = Gdx.files.external("SunnySmiles");
                file_dir.file().mkdirs();
                // If the SunnySmiles folder could not be made a directory, the external storage
                // root is used instead.
                if (!file_dir.file().isDirectory())
                    file_dir = Gdx.files.external("");
            }

            // Names start at 0.png. With 0.png and 1.png present, the loop tries 0 and 1, then
            // settles on 2.png, leaving i at 3.
            int i = 0;

            // Pick the first numbered file name that is not taken yet
            while (file == null || file.exists()) {
                // Obtain the file
                file = file_dir.child(i++ + ".png");
            }

            // Write the screenshot to the file
            Pixmap pixmap = MyCaro.game.getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            PixmapIO.writePNG(file, pixmap);
            // The pixmap is disposed once written because it holds native memory.
            pixmap.dispose();

            UtilityGettor.inst().sharePng(file, text);
        } catch (Exception e) {

        }
    }

    /**
     * Estrae lo screenshot dell'attuale schermata dal framebuffer OpenGL.
     *
     * @param flipY
     *            inverte l'asse Y
     * @return lo screenshot come {@link Pixmap}
     */
    public Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY) {

        try {
            // Reads raw framebuffer pixels, which OpenGL orders bottom row first; that is why the
            // flip is optional.
            final Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

            if (flipY) {
                ByteBuffer pixels = pixmap.getPixels();
                // Four bytes per pixel are assumed, matching the RGBA8888 pixmap that ScreenUtils
                // returns.
                int numBytes = w * h * 4;
                byte[] lines = new byte[numBytes];
                int numBytesPerLine = w * 4;
                for (int i = 0; i < h; i++) {
                    // Row i of the copy takes source row h-i-1. For h = 3, source rows 2, 1 and 0
                    // land in positions 0, 1 and 2.
                    pixels.position((h - i - 1) * numBytesPerLine);
                    pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
                }
                // clear resets the buffer position to zero, so put overwrites the pixels from the
                // start.
                pixels.clear();
                pixels.put(lines);
            }

            return pixmap;
        } catch (Exception ex) {

        }

        // Null signals a failed capture, so callers must check for it.
        return null;
    }
}
