/*
 * Checks the ScoreLayer dialog that appears when a round ends. die() sets the score, calls
 * menu.die(), runs a frame and fetches the dialog. The tests read the dialog's private labels and
 * images through field, the "stickRuler" preferences, and the lines PhoneServicesStub writes to
 * the log, tallied with count. They cover saving and submitting a best score, achievements and
 * medals, the dialog's buttons, saving a screenshot, and the back key.
 */
package com.prilatec.game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.game.GameTest;
import com.prilatec.game.common.UserData;

import org.junit.Test;

import java.io.File;
import java.nio.ByteBuffer;

public class ScoreDialogTest extends GameTest {

    private LoginLayer menu;
    private ScoreLayer dialog;

    private void die(int score) {
        menu.score = score;
        menu.die();
        frames(1);
        dialog = game.caroScreen.getScoreLayer();
    }

    private String text(String label) {
        return GameTest.<Label>field(dialog, label).getText().toString();
    }

    @Test
    public void aNewBestIsSavedSubmittedAndRewarded() {
        menu = menu();
        // score, achievement unlocked (-1 none), medal tier (-1 hidden)
        int[][] cases = {{4, -1, -1}, {5, 0, -1}, {10, 1, 0}, {20, 2, 1}, {50, 3, 2}, {100, 4, 2}};
        // The cases run in rising order in one session, so each score beats the one before and is
        // always a new best.
        for (int[] c : cases) {
            // Clearing the log makes each case count only the lines from its own death.
            log.clear();
            die(c[0]);
            assertEquals("Score: " + c[0], text("labelScore"));
            assertEquals("New Best: " + c[0], text("labelHighScore"));
            assertEquals(c[0], Gdx.app.getPreferences("stickRuler").getInteger("highscore"));
            String unlock = "PhoneServices: unlockAchi " + c[1];
            // Every unlock line must carry this case's index, so one death unlocks at most one
            // achievement. For example, a score of 20 logs only "unlockAchi 2".
            for (String line : log)
                if (line.startsWith("PhoneServices: unlockAchi"))
                    assertEquals(unlock, line);
            assertEquals(c[1] < 0 ? 0 : 1, count(unlock));
            assertEquals(1, count("PhoneServices: submitScore 1"));
            Image medal = field(dialog, "medal");
            assertEquals(c[2] >= 0, medal.isVisible());
            if (c[2] >= 0)
                assertEquals(game.chessTexture.level.get(c[2]), ((TextureRegionDrawable) medal.getDrawable()).getRegion());
        }
    }

    @Test
    public void aScoreBelowTheBestKeepsTheBest() {
        menu = menu();
        // A score equal to the stored best is not a new best. The label reads "Best:", nothing is
        // submitted, and the saved preference stays 0.
        UserData.highscore = 30;
        die(30);
        assertEquals("Score: 30", text("labelScore"));
        assertEquals("Best: 30", text("labelHighScore"));
        assertEquals(0, count("PhoneServices: submitScore 1"));
        assertEquals(0, Gdx.app.getPreferences("stickRuler").getInteger("highscore"));
    }

    @Test
    public void itsButtonsPlayAgainAndReachTheServices() {
        menu = menu();
        die(12);
        // Each service button logs one call, and shareFace receives the score shown, 12.
        tap(field(dialog, "btnLeader"));
        tap(field(dialog, "btnFace"));
        tap(field(dialog, "medal"));
        assertEquals(1, count("PhoneServices: getLeader"));
        assertEquals(1, count("PhoneServices: shareFace 12"));
        assertEquals(1, count("PhoneServices: getAchi"));
        assertTrue(dialog.visible);

        // Playing again hides the dialog, resets the score to 0 and skips the start button.
        tap(field(dialog, "btnPlay"));
        assertFalse(dialog.visible);
        assertEquals(0, menu.score);
        assertFalse(menu.btnStart.isVisible());

        die(0);
        down(240, 60);
        up(240, 60);
        frames(1 / 60f);
        assertFalse(dialog.visible);
    }

    @Test
    public void aScreenshotIsSavedUprightUnderTheFirstFreeNumber() {
        menu = menu();
        // Argument 6 of glReadPixels is the pixel buffer. The answer writes 480 pixels of 4 bytes
        // each into its first row. GL returns rows from the bottom of the screen up, so this is
        // the bottom row.
        doAnswer(call -> {
            ByteBuffer pixels = call.getArgument(6);
            for (int i = 0; i < 480; i++)
                pixels.putInt(i * 4, 0xff0000ff);
            return null;
        }).when(Gdx.gl).glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any());
        die(3);
        // Sharing twice saves 0.png and then 1.png, because each save takes the first number not
        // yet used. Only the second file appears in the share log line.
        tap(field(dialog, "btnShare"));
        tap(field(dialog, "btnShare"));

        File folder = new File(HOME, "SunnySmiles");
        assertTrue(new File(folder, "1.png").exists());
        assertEquals(1, count("PhoneServices: sharePng SunnySmiles/1.png DLKJFDL "));
        Pixmap shot = new Pixmap(Gdx.files.absolute(new File(folder, "0.png").getPath()));
        // The bottom row read from GL turns up at y 799, the last row of an 800-pixel-tall image,
        // while row 0 stays empty. This shows the saved image was flipped upright.
        assertEquals(0xff0000ff, shot.getPixel(0, 799));
        assertEquals(0, shot.getPixel(0, 0));
    }

    @Test
    public void backClosesTheDialogAndOtherwiseQuits() {
        menu = menu();
        die(1);
        // The first back press only closes the dialog. With no dialog open, the second press exits
        // the app.
        game.onBackPress();
        assertFalse(dialog.visible);
        verify(app, never()).exit();
        game.onBackPress();
        verify(app).exit();
    }
}
