/*
 * Stand-in for the phone's services (Play Games leaderboard and achievements, ads, store, share
 * sheet, popups), which a desktop does not have. endActivity quits the app; every other call only
 * writes one log line with its arguments.
 */
package com.talnotia.stickRulernew;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prilatec.engine.utility.UtilityGettor;

public class PhoneServicesStub extends UtilityGettor {

    private static final String TAG = "PhoneServices";

    private void log(String call) {
        Gdx.app.log(TAG, call);
    }

    @Override
    public void endActivity() {
        Gdx.app.exit();
    }

    @Override
    public void showStringDialog(String title, String message) {
        log("showStringDialog " + title + ": " + message);
    }

    @Override
    public void sharePng(FileHandle file, String text) {
        log("sharePng " + file.path() + " " + text);
    }

    @Override
    public void getLeader() {
        log("getLeader");
    }

    @Override
    public void openStore(String packageName) {
        log("openStore " + packageName);
    }

    @Override
    public void showAds(boolean show) {
        log("showAds " + show);
    }

    @Override
    public void showPopup() {
        log("showPopup");
    }

    @Override
    public void shareFace(int score) {
        log("shareFace " + score);
    }

    @Override
    public void submitScore(int value) {
        log("submitScore " + value);
    }

    @Override
    public void unlockAchi(int index) {
        log("unlockAchi " + index);
    }

    @Override
    public void getAchi() {
        log("getAchi");
    }
}
