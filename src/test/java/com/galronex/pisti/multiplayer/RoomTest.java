/*
 * Walks the room flows from sign-in to the match screen: a quick game, an invitation sent through
 * the player picker, and an invitation received. Each test clicks through the activity's dialogs,
 * lets GamesStandIn join "friend", runs the main looper, then checks the match fragment and the
 * first byte of each message the app sent, in order.
 */
package com.galronex.pisti.multiplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.fragments.MultiplayerGameFragment;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private RootActivity activity;

    @Before
    public void signIn() {
        GamesStandIn.reset();
        GamesStandIn.addPlayer("friend", "Ali Veli Can");
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        activity.findViewById(R.id.sign_in_button).performClick();
        // Runs the tasks the sign-in click posted so the main screen's game buttons are live.
        idle();
    }

    @Test
    public void quickGameQueuesUntilBothAreConnectedThenReachesMatchScreen() {
        activity.findViewById(R.id.quick_game).performClick();
        // Item 2 of the quick game dialog is the 51-point game.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // 51 points
        // The wait dialog stays up until the other participant is connected.
        assertTrue(activity.waitDialog.isShowing());
        ((PishtiApplication) activity.getApplication()).getMultiplayerMediator().sendChatMessage("hi");
        // A chat line sent before the room is connected is held back, so nothing has been sent
        // yet.
        assertTrue(GamesStandIn.takeSentMessages().isEmpty());

        GamesStandIn.joinRoom("friend");
        idle();
        assertMatchScreen();
        assertFalse(activity.waitDialog.isShowing());
        assertEquals("You", text(R.id.player_name));
        // the queued chat line first, then version, game type, player id, roll and total scores
        assertEquals("onflhe", types(GamesStandIn.takeSentMessages()));
    }

    @Test
    public void invitedPlayerJoiningReachesMatchScreen() {
        activity.findViewById(R.id.invite_players).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 51 points
        // The invite flow starts the player picker for a result; its intent is needed to feed the
        // answer back.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS,
                new ArrayList<>(Arrays.asList("friend")));
        // Returning "friend" as the picked player id lets the room be created with it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, answer);

        GamesStandIn.joinRoom("friend");
        idle();
        assertMatchScreen();
        assertEquals("You", text(R.id.player_name));
        // With an invitation the opponent's full name is shown uncut.
        assertEquals("Ali Veli Can", text(R.id.opponent_name));
        // version, the chosen final score, roll and total scores
        assertEquals("nfhe", types(GamesStandIn.takeSentMessages()));
    }

    @Test
    public void acceptedInvitationReachesMatchScreenAndIgnoredOneIsDeclined() {
        String ignored = GamesStandIn.sendInvitation("friend");
        // Declining the invitation dialog leaves GamesStandIn marking that invitation as declined.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(GamesStandIn.declined(ignored));

        GamesStandIn.sendInvitation("friend");
        // Accepting the second invitation joins its room and reaches the match screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertMatchScreen();
        // version, roll and total scores: the inviter sends the final score
        assertEquals("nhe", types(GamesStandIn.takeSentMessages()));
    }

    private void assertMatchScreen() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MultiplayerGameFragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each message's first byte is its type, so the string gives the sent message types in order.
     */
    private static String types(List<byte[]> sent) {
        StringBuilder types = new StringBuilder();
        for (byte[] message : sent) {
            types.append((char) message[0]);
        }
        return types.toString();
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
