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
    private List<PlayerSlot> players = new ArrayList<>();

    private String playerName;
    private Uri playerIconUri;

    private String opponentName;
    private Uri opponentIconUri;


    public RoomParticipants(Room room, String participantId, boolean isCreator) {
        // The creator takes a participant with no player entry as itself and everyone else as the
        // opponent. With more than two participants, the last one seen wins.
        if (isCreator) {
            for (Participant p : room.j()) {
                if (p.l() == null) {
                    // participant without a player entry is taken as the local player
                    playerIconUri = p.f();
                    playerName = p.e();
                    continue;
                }
                opponentName = p.l().b();
                opponentIconUri = p.l().c();
            }
        } else {
            for (Participant p : room.j()) {
                // On the joining side, every participant must have a player entry. The one
                // matching participantId is stored as the opponent.
                if (p.l().a().equals(participantId)) {
                    opponentName = p.l().b();
                    opponentIconUri = p.l().c();
                }else{
                    playerName = p.l().b();
                    playerIconUri = p.l().c();
                }
            }
        }
    }

    public String getOpponentName() {
        return opponentName;
    }

    public void setPlayerName(String displayName) {
        this.playerName=displayName;
    }
    public void addPlayer(PlayerSlot playerSlot){
        players.add(playerSlot);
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
