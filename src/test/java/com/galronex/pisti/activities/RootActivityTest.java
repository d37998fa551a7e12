/*
 * Checks that a fresh start, while signed out, shows each main-screen button and the version
 * label, and that the sign-out button is gone.
 */
package com.galronex.pisti.activities;

import android.os.Looper;
import android.view.View;

import com.galronex.pisti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    @Test
    public void startShowsMainScreenButtons() {
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Idled so the main screen's fragment is attached before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        int[] shown = {R.id.sign_in_button, R.id.single_player, R.id.quick_game, R.id.invite_players,
                R.id.scores, R.id.leaderboard, R.id.settings_button, R.id.app_version};
        for (int id : shown) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Sign-out stays hidden because no one has signed in yet.
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
    }
}
