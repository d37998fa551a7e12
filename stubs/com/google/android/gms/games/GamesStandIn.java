// Stand-in for the Google Play games service, test side: a test plays the other participants
// and looks at what the service keeps (GamesService). The app never calls this class.
package com.google.android.gms.games;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GamesStandIn {

    /** Forgets everything; the local player is again "local_player" named "You", signed out. */
    public static void reset() {
        GamesService.reset();
    }

    /** A remote player the service knows, with no picture. */
    public static void addPlayer(String id, String name) {
        GamesService.get().addPlayer(id, name);
    }

    public static boolean isSignedIn() {
        return GamesService.get().signedIn;
    }

    /** The app's room, or null when it is in none. */
    public static Room currentRoom() {
        return GamesService.get().appRoom;
    }

    /**
     * A known player joins the app's room: an invited participant becomes connected, anyone else
     * takes an open auto-match place as a stranger (no player entry). Once every participant is
     * connected the app gets onRoomConnected.
     */
    public static void joinRoom(String playerId) {
        GamesService service = GamesService.get();
        Room room = appRoom(service);
        Participant participant = service.participantOf(room, playerId);
        if (participant == null) {
            if (service.openAutoMatchPlaces == 0) {
                throw new IllegalStateException("Room " + room.a() + " has no place for " + playerId);
            }
            participant = service.participant(service.requirePlayer(playerId), true);
            room.getParticipants().add(participant);
            service.openAutoMatchPlaces--;
        } else if (participant.isConnectedToRoom()) {
            throw new IllegalStateException(playerId + " is already connected to room " + room.a());
        }
        participant.setConnectedToRoom(true);
        // No onPeerJoined or onPeersConnected is reported first, unlike the real service.
        service.reportIfConnected();
    }

    /** A player leaves the app's room (or, invited, never joins it); the app gets onPeerLeft. */
    public static void leaveRoom(String playerId) {
        GamesService service = GamesService.get();
        Room room = appRoom(service);
        Participant participant = service.participantOf(room, playerId);
        if (participant == null) {
            throw new IllegalStateException(playerId + " is not in room " + room.a());
        }
        room.getParticipants().remove(participant);
        // Only the room is passed; the real service's onPeerLeft also gets the ids of the
        // participants who left.
        service.appListener.onPeerLeft(room);
    }

    /** A player of the app's room sends data to the app's participant. */
    public static void sendToApp(String fromPlayerId, byte[] data) {
        GamesService service = GamesService.get();
        Room room = appRoom(service);
        connectedParticipant(service, room, fromPlayerId);
        service.appListener.onRealTimeMessageReceived(new RealTimeMessage(data.clone()));
    }

    /** The messages the app sent to other participants since the last call, in order. */
    public static List<byte[]> takeSentMessages() {
        List<byte[]> sent = GamesService.get().sentMessages;
        List<byte[]> taken = new ArrayList<>(sent);
        sent.clear();
        return taken;
    }

    /**
     * A known player creates a room and invites the local player; the app's registered
     * invitation listener gets the invitation if the player is signed in. Returns its id.
     */
    public static String sendInvitation(String fromPlayerId) {
        GamesService service = GamesService.get();
        Room room = new Room(service.newId("room_"));
        Participant inviter = service.participant(service.requirePlayer(fromPlayerId), false);
        inviter.setConnectedToRoom(true);
        room.getParticipants().add(inviter);
        room.getParticipants().add(service.participant(service.localPlayer, false));
        String invitationId = service.newId("invitation_");
        service.invitationRooms.put(invitationId, room);
        if (service.signedIn && service.invitationListener != null) {
            service.invitationListener.onInvitationReceived(new Invitation(invitationId, inviter));
        }
        return invitationId;
    }

    public static boolean declined(String invitationId) {
        return GamesService.get().declinedInvitations.contains(invitationId);
    }

    /** The bytes of the local player's cloud save slot, or null for a slot never written. */
    public static byte[] slot(int key) {
        byte[] data = GamesService.get().slotsOf(GamesService.get().localPlayer.a()).get(key);
        return data == null ? null : data.clone();
    }

    /** Stores data in a player's cloud save slot, as an earlier game would have. */
    public static void setSlot(String playerId, int key, byte[] data) {
        GamesService.get().slotsOf(playerId).put(key, data.clone());
    }

    /** The last score the local player submitted to the leaderboard, or null. */
    public static Long submittedScore(String leaderboardId) {
        GamesService service = GamesService.get();
        Map<String, Long> board = service.scores.get(leaderboardId);
        return board == null ? null : board.get(service.localPlayer.a());
    }

    private static Room appRoom(GamesService service) {
        if (service.appRoom == null) {
            throw new IllegalStateException("The app is in no room");
        }
        return service.appRoom;
    }

    private static Participant connectedParticipant(GamesService service, Room room, String playerId) {
        Participant participant = service.participantOf(room, playerId);
        if (participant == null || !participant.isConnectedToRoom()) {
            throw new IllegalStateException(playerId + " is not connected to room " + room.a());
        }
        return participant;
    }
}
