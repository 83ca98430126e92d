/*
 * Drives the menu through real taps and checks the services log, the shared sound mock and the
 * dialog layer. Buttons and the dialog's parts are private, so the tests read them by name through
 * field.
 */
package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.common.UserData;
import com.prilatec.game.login.LoginLayer;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void menuButtonsOpenTheLeaderboardAndTheStore() {
        LoginLayer menu = menu();
        tap(field(menu, "btnLeader"));
        tap(field(menu, "btnGame"));
        tap(field(menu, "btnLines"));
        // Each tap must reach the phone services exactly once.
        assertEquals(1, count("PhoneServices: getLeader"));
        assertEquals(1, count("PhoneServices: openStore com.talnotia.magicThiefnew"));
        assertEquals(1, count("PhoneServices: openStore com.talnotia.colorLinesReborn"));
    }

    @Test
    public void theSoundButtonSwitchesEverySoundOffAndOn() {
        LoginLayer menu = menu();
        tap(field(menu, "btnSound"));
        assertFalse(UserData.sound);
        // Drops plays from earlier taps, so only what follows is checked.
        clearInvocations(sound);
        tap(field(menu, "btnLeader"));
        verify(sound, never()).play();

        tap(field(menu, "btnSound"));
        assertTrue(UserData.sound);
        tap(field(menu, "btnLeader"));
        // Exactly one play since the clear, counted across the second sound tap and the leader
        // tap.
        verify(sound).play();
    }

    @Test
    public void theMessageDialogRunsOkAndClosesOnEitherButton() {
        menu();
        int[] oks = {0};
        game.caroScreen.showDialog("Sure?", GameDialog.OK, () -> oks[0]++);
        GameDialog dialog = field(game.caroScreen, "dialogLayer");
        // One frame first, so the newly visible dialog joins the input processors, which
        // GamePlayScreen rebuilds only in render.
        frames(1 / 60f);
        assertFalse(GameTest.<Actor>field(dialog, "btnCancel").isVisible());
        tap(field(dialog, "btnOk"));
        assertEquals(1, oks[0]);
        assertFalse(dialog.visible);

        // Any kind other than OK here; tapping Cancel must close the dialog without running the
        // listener, so oks stays 1.
        game.caroScreen.showDialog("Sure?", GameDialog.OK + 1, () -> oks[0]++);
        assertTrue(dialog.visible);
        frames(1 / 60f);
        tap(field(dialog, "btnCancel"));
        assertEquals(1, oks[0]);
        assertFalse(dialog.visible);

        game.caroScreen.showDialog("Note", GameDialog.OK);
        // Hiding from the screen, with no button pressed, also clears visible.
        game.caroScreen.hideDialog();
        assertFalse(dialog.visible);
    }
}
