// Stand-in for the Google Play games service's real-time room: its id and its participants (the
// games service stand-in adds and removes them as players join and leave).
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public class Room {

    private final String roomId;
    private final List<Participant> participants = new ArrayList<>();

    public Room(String roomId) {
        this.roomId = roomId;
    }

    /** The room id. */
    public String a() {
        return roomId;
    }

    public List<Participant> getParticipants() {
        return participants;
    }
}
