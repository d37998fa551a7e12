/*
 * Drives the main screen's settings, sign-in, scores and leaderboard buttons through real clicks
 * on a newly built activity, and checks the dialogs, saved preferences and started intents. Each
 * test begins with GamesStandIn.reset() and a new RootActivity. click performs the click and then
 * idles the main looper, so the dialogs and fragments the click creates exist before the
 * assertions.
 */
package com.galronex.pisti.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.settings.GamePreferences;
import com.google.android.gms.games.GamesStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenServicesTest {

    private RootActivity activity;

    @Before
    public void start() {
        GamesStandIn.reset();
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick runs the listener synchronously; the idle after it runs whatever the
        // listener posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void settingsShowSavedValuesAndSaveEachClick() {
        GamePreferences prefs = ((PishtiApplication) activity.getApplication()).getPreferences();
        // Only sound is set beforehand, so its unchecked box beside the two checked ones shows
        // that the dialog reads stored values.
        prefs.setSoundEnabled(false);
        click(R.id.settings_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox autoMove = dialog.findViewById(R.id.cb_auto_move);
        CheckBox sound = dialog.findViewById(R.id.cb_sound);
        CheckBox vibrate = dialog.findViewById(R.id.cb_vibrate);
        assertTrue(autoMove.isChecked());
        assertFalse(sound.isChecked());
        assertTrue(vibrate.isChecked());

        // Each click flips one box and must be saved at once, before the dialog is closed.
        autoMove.performClick();
        sound.performClick();
        vibrate.performClick();
        assertFalse(prefs.isAutoMove());
        assertTrue(prefs.isSoundEnabled());
        assertFalse(prefs.isVibrationEnabled());

        dialog.findViewById(R.id.close_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signInAndOutFollowTheServiceAndSwapButtons() {
        // Sign-in is checked on GamesStandIn and through the activity, and then by the two buttons
        // swapping visibility.
        click(R.id.sign_in_button);
        assertTrue(GamesStandIn.isSignedIn());
        assertTrue(activity.isSignedIn());
        assertEquals(View.GONE, visibility(R.id.sign_in_button));
        assertEquals(View.VISIBLE, visibility(R.id.sign_out_button));

        click(R.id.sign_out_button);
        assertFalse(GamesStandIn.isSignedIn());
        assertFalse(activity.isSignedIn());
        assertEquals(View.VISIBLE, visibility(R.id.sign_in_button));
        assertEquals(View.GONE, visibility(R.id.sign_out_button));
    }

    @Test
    public void signedOutServicesShowSignInError() {
        String title = activity.getString(R.string.game_search_unavailable_dialog_title);
        // Each service button, while signed out, must show the same unavailable-service alert,
        // which its positive button closes.
        for (int id : new int[]{R.id.quick_game, R.id.invite_players, R.id.scores, R.id.leaderboard}) {
            click(id);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(title, shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        // None of those clicks may add the scores fragment or start an activity for a result.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("scores"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void scoresShowTheCloudSlotCounters() {
        // 32 bytes hold eight big-endian ints. The value i*100+i gives 101, 202 … 808, so each
        // counter's place in the slot shows in its text.
        ByteBuffer slot = ByteBuffer.allocate(32);
        for (int i = 1; i <= 8; i++) {
            slot.putInt(i * 100 + i);
        }
        GamesStandIn.setSlot("local_player", 0, slot.array());
        click(R.id.sign_in_button);
        click(R.id.scores);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("scores"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Stored order: completed, incomplete, wins, loses, total, pishti, super pishti, draws.
        int[] ids = {R.id.games_completed, R.id.games_incomplete, R.id.wins, R.id.loses,
                R.id.total_scores, R.id.pishti_scores, R.id.super_pishti_scores, R.id.draws};
        for (int i = 0; i < 8; i++) {
            // Worked case: i = 2 is the third stored int, (2+1)*101 = 303, which must appear in
            // the wins field.
            assertEquals(String.valueOf((i + 1) * 101), ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }
        dialog.dismiss();
        idle();

        // At 31 bytes the slot no longer holds eight whole ints, and every counter must read 0.
        GamesStandIn.setSlot("local_player", 0, Arrays.copyOf(slot.array(), 31));
        click(R.id.scores);
        dialog = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            assertEquals("0", ((TextView) dialog.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void leaderboardOpensTheServiceScreen() {
        click(R.id.sign_in_button);
        click(R.id.leaderboard);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard opens through startActivityForResult with the show-leaderboard action
        // and the id from resources.
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", started.intent.getAction());
        assertEquals(activity.getString(R.string.leaderboard_id), started.intent.getStringExtra("leaderboard_id"));
    }
}
