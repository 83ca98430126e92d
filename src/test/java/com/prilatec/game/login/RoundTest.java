/*
 * Plays rounds of the stick game on LoginLayer, reading its private parts through field. play()
 * opens the menu with the tutorial marked as seen, taps start, and keeps the stick (bar) and the
 * second column. dropAt grows the stick by holding a touch and lets go at a chosen length. The
 * tests cover scoring and the columns shifting, losing and playing again, the tutorial, the
 * keyboard shortcuts, and the popup that comes after a few deaths.
 */
package com.prilatec.game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.GameTest;
import com.prilatec.game.common.UserData;

import org.junit.Test;

public class RoundTest extends GameTest {

    private LoginLayer menu;
    private Ruler bar;
    private GameImage column2;

    private void play() {
        menu = menu();
        // Marking the tutorial as seen makes start go straight into play. Without it the first
        // start runs the tutorial, as theFirstPlayRunsTheTutorialUntilReady shows.
        UserData.tutorial = true;
        tap(menu.btnStart);
        bar = field(menu, "bar");
        column2 = field(menu, "column2");
    }

    /** Holds a touch until the stick's tip, once dropped, would reach x, then lets go. */
    private void dropAt(float x) {
        down(240, 100);
        // The stick's height is its length and it falls to the right, so its tip lands at getX() +
        // height. For example, with the stick at x 100 and a target of 250, the touch is released
        // once the height reaches 150.
        until(() -> bar.getX() + bar.getHeight() >= x);
        up(240, 100);
        frames(2);
    }

    private String score() {
        return GameTest.<Label>field(menu, "myScore").getText().toString();
    }

    @Test
    public void aStickOnTheSecondColumnScoresAndBringsANewOne() {
        play();
        float oldWidth = column2.getWidth();
        // Aiming at the middle of the second column makes the stick land on it.
        dropAt(column2.getX() + column2.getWidth() / 2);
        verify(sound, atLeastOnce()).play();
        assertEquals("SCORE: 1", score());
        assertEquals(1, menu.score);
        // After a score, the old second column becomes column1 at x 0 with the same width. The new
        // column2 fits inside the 480-wide screen, and the runner stops at the right edge of
        // column1.
        GameImage column1 = field(menu, "column1");
        assertEquals(0, column1.getX(), 0.01f);
        assertEquals(oldWidth, column1.getWidth(), 0.01f);
        assertTrue(column2.getX() + column2.getWidth() <= 480);
        assertEquals(column1.getWidth(), menu.run.getX() + menu.run.getWidth(), 0.01f);

        // A new touch right away starts a new stick, which shows the next round takes input.
        down(240, 100);
        frames(0.2f);
        assertTrue(bar.getHeight() > 50);
    }

    @Test
    public void aStickShortOfOrPastTheSecondColumnEndsTheRound() {
        play();
        // A target of 0 is met at once, so the stick is released at almost no length and falls
        // short. The runner then drops below y 240.
        dropAt(0);
        assertTrue(menu.run.getY() < 240);
        assertTrue(game.caroScreen.getScoreLayer().visible);
        assertEquals(0, menu.score);

        tap(field(game.caroScreen.getScoreLayer(), "btnPlay"));
        // Aiming 10 past the right edge of the second column makes the stick overshoot, which also
        // ends the round.
        dropAt(column2.getX() + column2.getWidth() + 10);
        assertTrue(game.caroScreen.getScoreLayer().visible);
        assertEquals("SCORE: 0", score());
    }

    @Test
    public void theFirstPlayRunsTheTutorialUntilReady() {
        menu = menu();
        tap(menu.btnStart);
        assertTrue(menu.inTut);
        assertTrue(UserData.tutorial);
        Actor ready = field(menu, "btnReady");
        for (String name : new String[] {"instruction", "tapImage"})
            assertTrue(name, GameTest.<Actor>field(menu, name).isVisible());
        assertTrue(ready.isVisible());

        // During the tutorial the game plays by itself, so the score rises with no touch.
        frames(3);
        assertTrue(menu.score >= 1);
        tap(ready);
        assertFalse(menu.inTut);
        assertFalse(ready.isVisible());
        assertEquals(LoginLayer.GameState.PLAY, field(menu, "state"));

        // The help button starts the tutorial again after it was closed.
        tap(field(menu, "btnHelp"));
        assertTrue(menu.inTut);
        assertTrue(ready.isVisible());
    }

    @Test
    public void keysPressTheStickDieAndStartANewRound() {
        menu = menu();
        UserData.tutorial = true;
        // C starts a round and hides the start button, A grows the stick (past 100 within half a
        // second), and B ends the round.
        key(Input.Keys.C);
        assertFalse(menu.btnStart.isVisible());
        key(Input.Keys.A);
        frames(0.5f);
        bar = field(menu, "bar");
        assertTrue(bar.getHeight() > 100);
        key(Input.Keys.B);
        frames(1);
        assertTrue(game.caroScreen.getScoreLayer().visible);
    }

    @Test
    public void thePopupIsAskedAfterTwoToFiveDeaths() {
        menu = menu();
        // The popup log line comes from PhoneServicesStub. It is absent after one death and
        // present at least once after five.
        key(Input.Keys.B);
        frames(1);
        assertEquals(0, count("PhoneServices: showPopup"));
        for (int i = 0; i < 4; i++) {
            key(Input.Keys.B);
            frames(1);
        }
        assertTrue(count("PhoneServices: showPopup") >= 1);
    }
}
