package com.galronex.pisti.multiplayer.room;

import android.net.Uri;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the local player's and the opponent's names and icons from the room's participants.
 */
public class RoomParticipants {
    private List<ChatEntry> chatEntries = new ArrayList<>();

    private String playerName;
    private Uri playerIconUri;

    private String opponentName;
    private Uri opponentIconUri;


    public RoomParticipants(Room room, String playerId, boolean randomGame) {
        // In a random game the auto-matched opponent is the participant with no player entry, and
        // everyone else is the local player. With more than two participants, the last one seen
        // wins.
        if (randomGame) {
            for (Participant p : room.getParticipants()) {
                if (p.l() == null) {
                    // participant without a player entry is taken as the opponent
                    opponentIconUri = p.f();
                    opponentName = p.e();
                    continue;
                }
                playerName = p.l().b();
                playerIconUri = p.l().c();
            }
        } else {
            for (Participant p : room.getParticipants()) {
                // Otherwise every participant must have a player entry. The one matching
                // playerId, the local player's id, is stored as the player.
                if (p.l().a().equals(playerId)) {
                    playerName = p.l().b();
                    playerIconUri = p.l().c();
                }else{
                    opponentName = p.l().b();
                    opponentIconUri = p.l().c();
                }
            }
        }
    }

    public String getOpponentName() {
        return opponentName;
    }

    public void setOpponentName(String displayName) {
        this.opponentName=displayName;
    }

    public void setPlayerName(String displayName) {
        this.playerName=displayName;
    }
    public void addChatEntry(ChatEntry chatEntry){
        chatEntries.add(chatEntry);
    }

    public String getPlayerName() {
        return playerName;
    }

    public Uri getOpponentIconUri() {
        return opponentIconUri;
    }

    public Uri getPlayerIconUri() {
        return playerIconUri;
    }
}
