// Stand-in for the Google Play games service itself (the server side): the one place that keeps
// what the service keeps - the players it knows, whether the local player is signed in, the cloud
// save slots and leaderboard scores per player, the app's real-time room and the messages the app
// sent in it, pending invitations. Games and the other stand-ins call it for the app; GamesStandIn
// calls it for a test, which plays the other participants. Callbacks to the app are made at once,
// on the caller's thread.
package com.google.android.gms.games;


import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesService {

    public static final int STATUS_OK = 0;
    public static final int STATUS_SEND_FAILED = 1;

    private static GamesService instance = new GamesService();

    final Map<String, Player> players = new HashMap<>();
    final Map<String, Map<Integer, byte[]>> slots = new HashMap<>();
    final Map<String, Map<String, Long>> scores = new HashMap<>();
    final Map<String, Room> invitationRooms = new HashMap<>();
    final Set<String> declinedInvitations = new HashSet<>();
    final List<byte[]> sentMessages = new ArrayList<>();
    Player localPlayer;
    boolean signedIn;
    OnInvitationReceivedListener invitationListener;
    Room appRoom;
    Participant appParticipant;
    RoomUpdateListener appListener;
    int openAutoMatchPlaces;
    private int lastId;
    private int lastToken;

    private GamesService() {
        localPlayer = addPlayer("local_player", "You");
    }

    public static GamesService get() {
        return instance;
    }

    /** Forgets everything. */
    static void reset() {
        instance = new GamesService();
    }

    public void signIn() {
        signedIn = true;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    void signOut(GoogleApiClient client) {
        signedIn = false;
        client.disconnect();
    }

    void requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    /** The signed-in player. */
    public Player currentPlayer(GoogleApiClient client) {
        requireConnected(client);
        return localPlayer;
    }

    /** A player the service knows, or null. */
    public Player knownPlayer(GoogleApiClient client, String playerId) {
        requireConnected(client);
        return players.get(playerId);
    }

    /** The bytes of the signed-in player's slot, or null for a slot never written. */
    public byte[] readSlot(GoogleApiClient client, int key) {
        byte[] data = slotsOf(currentPlayer(client).a()).get(key);
        return data == null ? null : data.clone();
    }

    public void writeSlot(GoogleApiClient client, int key, byte[] data) {
        slotsOf(currentPlayer(client).a()).put(key, data.clone());
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        String playerId = currentPlayer(client).a();
        Map<String, Long> board = scores.get(leaderboardId);
        if (board == null) {
            board = new HashMap<>();
            scores.put(leaderboardId, board);
        }
        board.put(playerId, score);
    }

    String createRoom(GoogleApiClient client, RoomUpdateListener listener, List<String> invitedPlayerIds,
                    int autoMatchPlayers) {
        Room room = new Room(newId("room_"));
        Participant self = participant(currentPlayer(client), false);
        self.setConnectedToRoom(true);
        room.getParticipants().add(self);
        if (invitedPlayerIds != null) {
            for (String playerId : invitedPlayerIds) {
                room.getParticipants().add(participant(requirePlayer(playerId), false));
            }
        }
        enterRoom(room, self, listener, autoMatchPlayers);
        return room.a();
    }

    String joinRoom(GoogleApiClient client, RoomUpdateListener listener, String invitationId) {
        Player player = currentPlayer(client);
        Room room = invitationRooms.remove(invitationId);
        if (room == null) {
            throw new IllegalArgumentException("No pending invitation " + invitationId);
        }
        Participant self = participantOf(room, player.a());
        if (self == null) {
            throw new IllegalStateException("Invitation " + invitationId + " is not for " + player.a());
        }
        self.setConnectedToRoom(true);
        enterRoom(room, self, listener, 0);
        return room.a();
    }

    private void enterRoom(Room room, Participant self, RoomUpdateListener listener, int autoMatchPlaces) {
        appRoom = room;
        appParticipant = self;
        appListener = listener;
        openAutoMatchPlaces = autoMatchPlaces;
        reportIfConnected();
    }

    /** Tells the app once every participant of its room is connected and no place is open. */
    void reportIfConnected() {
        for (Participant p : appRoom.getParticipants()) {
            if (!p.isConnectedToRoom()) {
                return;
            }
        }
        if (openAutoMatchPlaces == 0) {
            // Only onRoomConnected is reported; the real service first calls onRoomCreated or
            // onJoinedRoom, which this stub never does.
            appListener.onRoomConnected(appRoom);
        }
    }

    /**
     * Nothing is reported to the app, while the real service calls the listener's onLeftRoom.
     */
    void leaveRoom(GoogleApiClient client, String roomId) {
        requireConnected(client);
        if (appRoom != null && appRoom.a().equals(roomId)) {
            appRoom.getParticipants().remove(appParticipant);
            appRoom = null;
            appParticipant = null;
            appListener = null;
            openAutoMatchPlaces = 0;
        }
    }

    void declineInvitation(GoogleApiClient client, String invitationId) {
        requireConnected(client);
        if (invitationRooms.remove(invitationId) != null) {
            declinedInvitations.add(invitationId);
        }
    }

    void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        requireConnected(client);
        invitationListener = listener;
    }

    /**
     * Sends data from the app's participant to a participant of its room. A message to the app's
     * own participant comes back to the app; one to another participant is kept, in order, for
     * the test that plays that participant.
     */
    int sendReliableMessage(GoogleApiClient client, e callback, byte[] data, String roomId,
                            String recipientParticipantId) {
        requireConnected(client);
        int token = ++lastToken;
        Participant recipient = null;
        if (appRoom != null && appRoom.a().equals(roomId)) {
            recipient = participantById(appRoom, recipientParticipantId);
        }
        if (recipient == null || !recipient.isConnectedToRoom()) {
            // The report comes before the token is returned; with the real service it arrives
            // later, so the app may hear of a token it has not yet stored.
            callback.a(STATUS_SEND_FAILED, token, recipientParticipantId);
            return token;
        }
        if (recipient == appParticipant) {
            appListener.onRealTimeMessageReceived(new RealTimeMessage(data.clone()));
        } else {
            sentMessages.add(data.clone());
        }
        callback.a(STATUS_OK, token, recipientParticipantId);
        return token;
    }

    Player addPlayer(String id, String name) {
        Player player = new Player(id, name, null);
        players.put(id, player);
        return player;
    }

    Player requirePlayer(String playerId) {
        Player player = players.get(playerId);
        if (player == null) {
            throw new IllegalArgumentException("Unknown player " + playerId);
        }
        return player;
    }

    Map<Integer, byte[]> slotsOf(String playerId) {
        Map<Integer, byte[]> playerSlots = slots.get(playerId);
        if (playerSlots == null) {
            playerSlots = new HashMap<>();
            slots.put(playerId, playerSlots);
        }
        return playerSlots;
    }

    String newId(String prefix) {
        return prefix + (++lastId);
    }

    /** A participant's id is made from its player's id, so the service can find a hidden one. */
    Participant participant(Player player, boolean identityHidden) {
        return new Participant("participant_" + player.a(), player, identityHidden);
    }

    Participant participantOf(Room room, String playerId) {
        return participantById(room, "participant_" + playerId);
    }

    private Participant participantById(Room room, String participantId) {
        for (Participant p : room.getParticipants()) {
            if (p.k().equals(participantId)) {
                return p;
            }
        }
        return null;
    }
}
