/*
 * Each test builds a fresh PortalGame by hand on a headless application whose own loop never
 * renders, so the test drives every frame through game.render() with a fixed delta. start swaps
 * Gdx's globals for mocks and captures the input processor the game registers during create.
 * Helpers then turn stage coordinates into touches, count frames by seconds and wait on conditions
 * with a wall-clock limit. Files the game writes land in a test home folder that is wiped before
 * each test, so only a restart within one test sees saved values.
 */
package com.prilatec.game;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.prilatec.game.login.LoginLayer;
import com.talnotia.stickRulernew.PhoneServicesStub;

import org.junit.Before;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

/**
 * Starts the real game as the desktop launcher does, on libGDX's headless backend with GL mocked,
 * a 480 x 800 screen and frames of 1/60 s. Touches and keys go in through the screen's input
 * processor; the phone services' log lines are kept.
 */
public abstract class GameTest {

    protected static final File HOME = new File("target/test-home").getAbsoluteFile();

    static {
        // Runs when the class loads, before any backend reads user.home, so files written relative
        // to the home folder go under HOME.
        System.setProperty("user.home", HOME.getPath());
    }

    protected final Array<String> log = new Array<String>();
    protected HeadlessApplication app;
    protected PortalGame game;
    protected InputProcessor input;
    protected Sound sound;

    @Before
    public void clearHome() {
        // Each test starts with no saved settings, so a score saved in one test never reaches
        // another.
        deleteAll(HOME);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteAll(child);
        // Children go first because a folder must be empty before delete succeeds; if HOME does
        // not exist, delete just returns false.
        file.delete();
    }

    /** A fresh start of the program, as after a restart. */
    protected void start() {
        // A spy, so tests can verify calls such as exit on it; the empty listener is not the game,
        // which is driven by hand below.
        app = spy(new HeadlessApplication(new ApplicationAdapter() {}, config()));
        Gdx.app = app;
        app.setApplicationLogger(new HeadlessApplicationLogger() {
            @Override
            public void log(String tag, String message) {
                log.add(tag + ": " + message);
            }
        });
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the status buffer, so shader compile and link checks see success and
        // shader setup goes on with the mocked GL.
        Answer<Void> ok = call -> {
            call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getBackBufferWidth()).thenReturn(480);
        when(graphics.getBackBufferHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Gdx.input = mock(Input.class);
        Gdx.audio = mock(Audio.class);
        sound = mock(Sound.class);
        // Every sound file yields this one mock, so its play count totals the plays of all sounds.
        when(Gdx.audio.newSound(any())).thenReturn(sound);

        new PhoneServicesStub();
        MyCaro.game = game = new PortalGame();
        game.create();
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // Fails unless create registered exactly one input processor; the captured one receives
        // all test input.
        verify(Gdx.input).setInputProcessor(processor.capture());
        input = processor.getValue();
    }

    private static HeadlessApplicationConfiguration config() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering, so the only frames are the ones
        // the test runs.
        config.updatesPerSecond = -1;
        return config;
    }

    /** Starts the game and waits for the menu, 1.3 s after loading ends. */
    protected LoginLayer menu() {
        start();
        until(() -> !game.loadingContent);
        // 90 frames, more than the 1.3 s the menu needs.
        frames(1.5f);
        return game.caroScreen.getLoginLayer();
    }

    protected void frames(float seconds) {
        // Rounded to whole frames: 1.5 s is 90 frames, and 1/60 s is exactly one.
        for (int i = Math.round(seconds * 60); i > 0; i--)
            game.render();
    }

    /** Renders frames until the condition holds; loading runs on its own thread. */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Ten seconds of real time, not game time, because loading runs on another thread.
            assertTrue("timed out", System.currentTimeMillis() < end);
            game.render();
        }
    }

    protected void down(float x, float y) {
        // Screen y grows downward, so stage y 100 becomes screen y 700; with the 480 x 800 stretch
        // viewport on a 480 x 800 screen, x passes through unchanged.
        input.touchDown((int) x, (int) (800 - y), 0, 0);
    }

    protected void up(float x, float y) {
        input.touchUp((int) x, (int) (800 - y), 0, 0);
    }

    /** A finger's tap on the middle of the actor, then a frame. */
    protected void tap(Actor actor) {
        // The actor's centre in stage coordinates, so position, scale, rotation and parent groups
        // are all taken into account.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        down(at.x, at.y);
        up(at.x, at.y);
        // Down and up at one point make a scene2d click, which fires during touchUp; the frame
        // afterwards lets act and tweens run.
        frames(1 / 60f);
    }

    protected void key(int keyCode) {
        input.keyDown(keyCode);
        frames(1 / 60f);
    }

    protected int count(String line) {
        // Counts exact matches of whole "tag: message" lines, in the form the logger stores them.
        int n = 0;
        for (String entry : log)
            if (entry.equals(line))
                n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // Searches only the runtime class's own fields, so a field declared in a superclass is
            // not found and surfaces as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
