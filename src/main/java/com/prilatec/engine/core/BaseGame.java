/*
 * Clears the frame to black, advances the tween manager by the frame time and then renders the
 * current screen, so tweens move actors before the screen acts and draws them. create records the
 * screen size and registers the actor accessor, which any tween on an Actor needs before it
 * starts. call builds one-shot delayed callbacks on the same manager.
 */
package com.prilatec.engine.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The game's base: screen size, the tween manager (timed in milliseconds) and the current screen.
 */
public abstract class BaseGame extends Game {

    public float width, height;
    public TweenManager tweenManager;

    @Override
    public void create() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        tweenManager = new TweenManager();
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The manager counts in milliseconds: a 1/60 s frame adds about 16.7, so delays and
        // durations given to it are in milliseconds.
        tweenManager.update(Gdx.graphics.getDeltaTime() * 1000);
        super.render();
    }

    /**
     * Runs the callback once, after the delay in milliseconds.
     */
    public void call(TweenCallback callback, int delay) {
        // With a delay of 500 the callback fires on the frame where the manager's clock passes 500
        // ms, about the 30th frame at 60 frames a second; it never fires while render is not
        // called.
        Tween.call(callback).delay(delay).start(tweenManager);
    }

    public abstract void quitGame();

    public abstract void handleException();

    /**
     * Tween types of scene2d actors: 1 is the position x, y and 4 the rotation.
     */
    private static class ActorAccessor implements TweenAccessor<Actor> {

        @Override
        public int getValues(Actor actor, int type, float[] values) {
            // Any type other than 4 is handled as position and uses two values.
            if (type == 4) {
                values[0] = actor.getRotation();
                return 1;
            }
            values[0] = actor.getX();
            values[1] = actor.getY();
            return 2;
        }

        @Override
        public void setValues(Actor actor, int type, float[] values) {
            if (type == 4)
                actor.setRotation(values[0]);
            else
                actor.setPosition(values[0], values[1]);
        }
    }
}
