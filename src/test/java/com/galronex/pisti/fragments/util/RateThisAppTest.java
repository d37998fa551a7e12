/*
 * Tests when the rating prompt appears and how each of its three answers changes what is stored.
 * startAfter writes the launch count, install date and opt-out into the RateThisApp preferences,
 * then builds a new RootActivity and returns the prompt it shows. answerThenAsksAgain clicks a
 * button and starts a second activity to see whether the prompt comes back.
 */
package com.galronex.pisti.fragments.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.google.android.gms.games.GamesStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private SharedPreferences prefs;
    private RootActivity activity;

    @Before
    public void setUp() {
        GamesStandIn.reset();
        ShadowAlertDialog.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** Starts the app after `starts` earlier starts, the first of them `days` ago; returns the prompt or null. */
    private AlertDialog startAfter(int starts, long days, boolean optedOut) {
        // commit writes synchronously, so the values are stored before the activity reads them.
        prefs.edit().putInt("rta_launch_times", starts)
                .putLong("rta_install_date", System.currentTimeMillis() - days * DAY)
                .putBoolean("rta_opt_out", optedOut).commit();
        // Reset so that a prompt from an earlier start in the same test cannot be returned as this
        // start's.
        ShadowAlertDialog.reset();
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null) {
            assertEquals(activity.getString(R.string.rta_dialog_title), shadowOf(prompt).getTitle().toString());
        }
        return prompt;
    }

    /** Answers the prompt; returns whether the next start asks again. */
    private boolean answerThenAsksAgain(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(RootActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    @Test
    public void dueAfterTenStartsOrAWeekButNeverAfterOptingOut() {
        // The stored count excludes this start. 8 earlier starts plus this one make nine, and six
        // days is under a week, so there is no prompt; 9 earlier starts plus this one reach ten.
        assertNull(startAfter(8, 6, false));
        assertTrue(startAfter(9, 6, false).isShowing());
        // One earlier start is enough once the install date is seven days back.
        assertTrue(startAfter(1, 7, false).isShowing());
        // Opting out overrides both thresholds.
        assertNull(startAfter(20, 30, true));
    }

    @Test
    public void rateOpensTheStorePageAndAsksNoMore() {
        assertFalse(answerThenAsksAgain(startAfter(9, 0, false), AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from the package name, here com.galronex.pisti.
        assertEquals("market://details?id=com.galronex.pisti", store.getDataString());
        assertTrue(prefs.getBoolean("rta_opt_out", false));
    }

    @Test
    public void laterRestartsTheCounting() {
        // Nine starts and eight days make the prompt due; after the neutral answer, the next start
        // shows none.
        assertFalse(answerThenAsksAgain(startAfter(9, 8, false), AlertDialog.BUTTON_NEUTRAL));
        // the next start counts from one again
        assertEquals(1, prefs.getInt("rta_launch_times", 0));
        // Later leaves the opt-out unset, unlike rate and no.
        assertFalse(prefs.getBoolean("rta_opt_out", false));
    }

    @Test
    public void noAsksNoMore() {
        assertFalse(answerThenAsksAgain(startAfter(9, 0, false), AlertDialog.BUTTON_NEGATIVE));
        assertTrue(prefs.getBoolean("rta_opt_out", false));
    }
}
