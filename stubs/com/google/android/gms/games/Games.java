// Stand-in for the Google Play games service's entry point: the signed-in player, sign-out,
// real-time rooms and messages, invitations and the service's own screens (leaderboard, opponent
// picker, invitation inbox), which are intents the app starts and a test answers. The state is
// kept by GamesService.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.e;

import java.util.ArrayList;

public class Games {

    /** The opponent picker's answer: the chosen players' ids (an ArrayList of String). */
    public static final String EXTRA_PLAYER_IDS = "player_ids";
    /** The invitation inbox's answer: the chosen invitation's id. */
    public static final String EXTRA_INVITATION_ID = "invitation_id";

    /** Signs the player out at the service; the client is no longer connected. */
    public static void signOut(GoogleApiClient client) {
        GamesService.get().signOut(client);
    }

    public static class Players {

        public static String getCurrentPlayerId(GoogleApiClient client) {
            return GamesService.get().currentPlayer(client).a();
        }

        public static Player getCurrentPlayer(GoogleApiClient client) {
            return GamesService.get().currentPlayer(client);
        }
    }

    public static class RealTimeMultiplayer {

        /** Sends data to one participant of the room; the callback gets the send report. */
        public static int sendReliableMessage(GoogleApiClient client, e callback, byte[] data, String roomId,
                                              String recipientParticipantId) {
            return GamesService.get().sendReliableMessage(client, callback, data, roomId, recipientParticipantId);
        }

        /**
         * Creates a room with the local player connected, the invited players not yet joined and
         * autoMatchPlayers places open for auto-matched strangers. Returns the room's id.
         */
        public static String create(GoogleApiClient client, RoomUpdateListener listener,
                                  ArrayList<String> invitedPlayerIds, int autoMatchPlayers) {
            // Returns the room id at once, unlike the real create, which returns nothing and
            // reports the room through the listener.
            return GamesService.get().createRoom(client, listener, invitedPlayerIds, autoMatchPlayers);
        }

        /** Joins the room of a pending invitation. Returns the room's id. */
        public static String join(GoogleApiClient client, RoomUpdateListener listener, String invitationId) {
            return GamesService.get().joinRoom(client, listener, invitationId);
        }

        public static void leave(GoogleApiClient client, String roomId) {
            GamesService.get().leaveRoom(client, roomId);
        }

        public static void declineInvitation(GoogleApiClient client, String invitationId) {
            GamesService.get().declineInvitation(client, invitationId);
        }

        /** The service's opponent picker; its answer carries EXTRA_PLAYER_IDS. */
        public static Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
            // minPlayers and maxPlayers are ignored here; the real picker limits how many players
            // can be chosen.
            GamesService.get().requireConnected(client);
            return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
        }
    }

    public static class Invitations {

        public static void registerInvitationListener(GoogleApiClient client,
                                                      OnInvitationReceivedListener listener) {
            GamesService.get().registerInvitationListener(client, listener);
        }

        /** The service's invitation inbox; its answer carries EXTRA_INVITATION_ID. */
        public static Intent getInvitationInboxIntent(GoogleApiClient client) {
            GamesService.get().requireConnected(client);
            return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
        }
    }

    public static class Leaderboards {

        /** The service's leaderboard screen for leaderboardId. */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            GamesService.get().requireConnected(client);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboard_id", leaderboardId);
        }
    }
}
