/*
 * Connects the Android lifecycle and the games client's callbacks to the multiplayer mediator and
 * the screen navigator. Creating a room (quick game or chosen opponents) or joining one (inbox or
 * invitation dialog) first sets the mediator's wait flag and keeps the returned id in roomId.
 * onRoomConnected then stores the room, clears the wait and switches to the multiplayer game
 * screen. room and roomId are the shared state that leaveRoom clears, and onBackPressed reads room
 * to decide whether leaving a match must be confirmed.
 */
package com.galronex.pisti.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.dialogs.InvitationDialogs;
import com.galronex.pisti.fragments.MultiplayerGameFragment;
import com.galronex.pisti.fragments.util.RateThisApp;
import com.galronex.pisti.fragments.util.ScreenType;
import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.galronex.pisti.network.ConnectionListener;
import com.galronex.pisti.network.NetworkReceiver;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;

/**
 * The launcher activity. It hosts every screen in R.id.fragment_container, owns the games client
 * and the real-time room, and hands sign-in, room and message events to the mediator.
 */
public class RootActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
        RoomUpdateListener, OnInvitationReceivedListener, ConnectionListener {

    /**
     * Request codes for the games-service screens started for a result; onActivityResult acts only
     * on the first two, so returning from the leaderboard has no effect.
     */
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_INVITATION_INBOX = 10001;
    static final int RC_LEADERBOARD = 10002;

    /**
     * Shown while a room waits for its participants; the mediator shows and hides it.
     */
    public Dialog waitDialog;

    private PishtiApplication application;
    private MultiplayerGameDataMediator mediator;
    private GoogleApiClient apiClient;
    private NetworkReceiver networkReceiver;
    private Room room;
    private String roomId;
    /**
     * Set by onMainScreenReady and cleared by onMainScreenDestroyed; while it is true, back falls
     * through to the default behaviour.
     */
    private boolean mainScreenShown;
    /**
     * True only between onResume and onPause; onBackPressed ignores presses outside that window.
     */
    private boolean resumed;
    private boolean ratePromptChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);

        application = (PishtiApplication) getApplication();
        mediator = application.getMultiplayerMediator();
        // The mediator builds its messenger from the client, so the client comes first.
        apiClient = new GoogleApiClient(this, this);
        mediator.setActivity(this);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.wait_message));
        // Cancelling the progress dialog, for example with back, leaves the waiting room through
        // WaitCancelListener.
        progressDialog.setOnCancelListener(new WaitCancelListener(this));
        waitDialog = progressDialog;
        networkReceiver = new NetworkReceiver(this);

        RateThisApp.init(this);
        // Only a fresh start shows the first screen; after recreation the fragment manager
        // restores whatever screen was in the container.
        if (savedInstanceState == null) {
            application.getScreenNavigator().showScreen(this, R.id.fragment_container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Registered here and unregistered in onPause, so network changes arrive only while the
        // activity is in front; the pair must stay balanced, or unregisterReceiver throws.
        registerReceiver(networkReceiver, NetworkReceiver.createIntentFilter());
    }

    @Override
    protected void onPause() {
        resumed = false;
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    /**
     * On the main screen back closes the app. During a match it asks first; once the match is
     * left, or on any other screen, it goes back to the main screen.
     */
    @Override
    public void onBackPressed() {
        if (mainScreenShown) {
            super.onBackPressed();
            return;
        }
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A screen being replaced calls back from its onStop; so does one stopped with the app.
        if (!resumed || screen == null || screen.isRemoving()) {
            return;
        }
        // A match with a live room asks the fragment to confirm leaving. With no room left, for
        // example after the peer left, the mediator is told that the player closed the game, and
        // the main screen is shown at once.
        if (screen instanceof MultiplayerGameFragment && mediator.isMultiplayerGameInProgress()) {
            if (room != null) {
                ((MultiplayerGameFragment) screen).askToLeave();
                return;
            }
            mediator.setGameClosedByPlayer();
        }
        application.getScreenNavigator().showScreen(this, R.id.fragment_container);
    }

    public void onMainScreenReady() {
        mainScreenShown = true;
        // Asked once a start: RateThisApp reads its answers back at the next init.
        if (!ratePromptChecked) {
            ratePromptChecked = true;
            RateThisApp.showPromptIfDue(this);
        }
    }

    public void onMainScreenDestroyed() {
        mainScreenShown = false;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public Room getRoom() {
        return room;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        application.getCloudManager().setGamesClient(apiClient);
        Games.Invitations.registerInvitationListener(apiClient, this);
        mediator.onSignInSucceeded();
    }

    public void signOut() {
        Games.signOut(apiClient);
        apiClient.disconnect();
    }

    public void startQuickGame(int gameType) {
        // The game type is already saved; the mediator reads it when the match starts.
        mediator.setRandomGame();
        mediator.setWaitScreen(true);
        // An empty invitee list with 1 here, against chosen ids with 0 in onActivityResult. The
        // returned id is kept so that cancelling the wait dialog can leave the room before
        // onRoomConnected arrives.
        roomId = Games.RealTimeMultiplayer.create(apiClient, this, new ArrayList<String>(), 1);
    }

    public void invitePlayers() {
        // Asks for exactly one opponent, since the minimum and the maximum are both 1.
        startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(apiClient, 1, 1),
                RC_SELECT_PLAYERS);
    }

    public void showInvitations() {
        startActivityForResult(Games.Invitations.getInvitationInboxIntent(apiClient), RC_INVITATION_INBOX);
    }

    public void showLeaderboard() {
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient,
                getString(R.string.leaderboard_id)), RC_LEADERBOARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or inbox, or one that returns no data, changes nothing, so no wait
        // screen appears.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == RC_SELECT_PLAYERS) {
            // The inviting side marks itself as the creator; joinRoom sets the same flag to false
            // for a side that accepts.
            mediator.setGameCreatedByPlayer(true);
            mediator.setWaitScreen(true);
            roomId = Games.RealTimeMultiplayer.create(apiClient, this,
                    data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS), 0);
        } else if (requestCode == RC_INVITATION_INBOX) {
            joinRoom(data.getStringExtra(Games.EXTRA_INVITATION_ID));
        }
    }

    public void acceptInvitation(Invitation invitation) {
        joinRoom(invitation.getInvitationId());
    }

    private void joinRoom(String invitationId) {
        mediator.setGameCreatedByPlayer(false);
        mediator.setWaitScreen(true);
        roomId = Games.RealTimeMultiplayer.join(apiClient, this, invitationId);
    }

    void declineInvitation(Invitation invitation) {
        Games.RealTimeMultiplayer.declineInvitation(apiClient, invitation.getInvitationId());
    }

    @Override
    public void onInvitationReceived(Invitation invitation) {
        InvitationAnswerListener answer = new InvitationAnswerListener(this, mediator, invitation);
        // One listener serves both buttons; its onClick tells accept from decline by the button
        // id.
        InvitationDialogs.createInvitationDialog(this, invitation, answer, answer).show();
    }

    @Override
    public void onRoomConnected(Room room) {
        // Stored first, so onBackPressed and getRoom see the live room once the game screen is up.
        this.room = room;
        roomId = room.a();
        mediator.setWaitScreen(false);
        mediator.setMultiplayer(room);
        application.getScreenNavigator().showScreenOfType(this, R.id.fragment_container,
                ScreenType.MULTIPLAYER_GAME_FRAGMENT);
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        mediator.onMessageReceived(message);
    }

    @Override
    public void onPeerLeft(Room room) {
        // The mediator is told before leaveRoom clears room and roomId.
        mediator.onGameInterruptedByOpponent();
        leaveRoom();
    }

    public void leaveRoom() {
        // roomId is null when nothing was created or joined, or after an earlier leave, so
        // repeated calls, such as peer left followed by a wait cancel, reach the service at most
        // once.
        if (roomId != null) {
            Games.RealTimeMultiplayer.leave(apiClient, roomId);
        }
        room = null;
        roomId = null;
    }

    /**
     * A lost network ends a match in progress and goes back to the main screen.
     */
    @Override
    public void onConnectionLost() {
        // Only a match in progress reacts; on any other screen a lost network leaves the screen as
        // it is.
        if (mediator.isMultiplayerGameInProgress()) {
            mediator.onGameInterruptedByPlayer();
            application.getScreenNavigator().showScreen(this, R.id.fragment_container);
        }
    }
}
