/*
 * loadContentGame builds the three asset groups on the shared game, queues their loads and stores
 * the listener. updateContent is meant to be called repeatedly and returns at once while no
 * listener is stored. It advances the chess manager first and the particle manager only once chess
 * reports done, then assigns all three groups and fires the listener.
 */
package com.prilatec.game.assets;

import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;

/**
 * Loads the game's content a step each frame and reports once when all of it is assigned.
 */
public class ManageContent {

    public interface IOnFinishLoadContent {
        void onFinish();
    }

    private static IOnFinishLoadContent onFinish;

    public static void loadContentGame(IOnFinishLoadContent listener) {
        PortalGame game = MyCaro.game;
        game.chessTexture = new CaroTexture();
        game.fontTexture = new FontTexture();
        game.particleTexture = new ParticleTexture();
        game.chessTexture.loadTexture();
        game.fontTexture.loadTexture();
        game.particleTexture.loadTexture();
        onFinish = listener;
    }

    /**
     * A load that fails stops the loading and shows the load error.
     */
    public static void updateContent() {
        if (onFinish == null)
            return;
        PortalGame game = MyCaro.game;
        try {
            if (game.chessTexture.manager.update() && game.particleTexture.manager.update()) {
                game.chessTexture.assignTask();
                game.fontTexture.assignTask();
                game.particleTexture.assignTask();
                // Cleared before the listener runs, so a call made from inside it, or any later
                // call, returns at once and the listener fires only once.
                IOnFinishLoadContent listener = onFinish;
                onFinish = null;
                listener.onFinish();
            }
        } catch (RuntimeException e) {
            // Cleared so later calls stop polling the failed managers.
            onFinish = null;
            game.handleErrorInLoadTexture();
        }
    }
}
