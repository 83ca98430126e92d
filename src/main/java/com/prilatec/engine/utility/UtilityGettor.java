/*
 * Platform code subclasses this to reach phone services. The constructor stores each new instance
 * in a static field, so inst() returns the last one built to game code.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;

/**
 * The bridge to the phone's services. The start creates the one instance that inst() returns.
 */
public abstract class UtilityGettor {

    private static UtilityGettor instance;

    protected UtilityGettor() {
        instance = this;
    }

    /**
     * Returns null if no subclass has been constructed yet.
     */
    public static UtilityGettor inst() {
        return instance;
    }

    public abstract void endActivity();

    public abstract void showStringDialog(String title, String message);

    public abstract void sharePng(FileHandle file, String text);

    public abstract void getLeader();

    public abstract void openStore(String packageName);

    public abstract void showAds(boolean show);

    public abstract void showPopup();

    public abstract void shareFace(int score);

    public abstract void submitScore(int value);

    public abstract void unlockAchi(int index);

    public abstract void getAchi();
}
