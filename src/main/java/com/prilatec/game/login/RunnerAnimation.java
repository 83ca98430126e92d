/*
 * The frame is chosen only in draw, from stateTime, which act advances while playing. Movement in
 * act depends only on state and speed, so the runner can move while frozen on one frame or animate
 * in place. The size comes from the first frame at construction, so an empty frame list fails
 * there.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

/**
 * The runner: plays its frames and, while RUN, moves right by speed units per second. A walk of
 * root units takes frames of rootTime and a speed of rootSpeed.
 */
public class RunnerAnimation extends Actor {

    public enum RunState {
        NORMAL, RUN
    }

    public RunState state = RunState.NORMAL;
    public float frameDuration, speed;
    public float root = 100, rootTime = 0.05f, rootSpeed = 200;

    private final List<TextureAtlas.AtlasRegion> frames;
    private boolean playing, loop;
    private float stateTime;

    public RunnerAnimation(float frameDuration, List<TextureAtlas.AtlasRegion> frames, float scale) {
        this.frameDuration = frameDuration;
        this.frames = frames;
        setSize(frames.get(0).getRegionWidth() * scale, frames.get(0).getRegionHeight() * scale);
    }

    public void start() {
        playing = true;
        stateTime = 0;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setState(RunState state) {
        this.state = state;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (playing)
            stateTime += delta;
        if (state == RunState.RUN)
            moveBy(speed * delta, 0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int frame = (int) (stateTime / frameDuration);
        // With 0.1 s frames, five frames and stateTime 0.73, frame is 7: looping shows 7 % 5 = 2,
        // otherwise it clamps to the last, 4.
        frame = loop ? frame % frames.size() : Math.min(frame, frames.size() - 1);
        Color color = getColor();
        // The actor's own tint, with its alpha multiplied by the parent's.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(frames.get(frame), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
