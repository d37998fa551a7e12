// Stand-in for the Google Play games service's room participant: one player's place in a
// real-time room. An auto-matched stranger's player identity is hidden (l() is null).
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Participant {

    private final String participantId;
    private final Player player;
    private final boolean identityHidden;
    private boolean connected;

    public Participant(String participantId, Player player, boolean identityHidden) {
        this.participantId = participantId;
        this.player = player;
        this.identityHidden = identityHidden;
    }

    /** The display name. */
    public String e() {
        return player.b();
    }

    /** The picture, or null. */
    public Uri f() {
        return player.c();
    }

    /** The participant id, which is what messages are addressed to. */
    public String k() {
        return participantId;
    }

    /** The player, or null when the player's identity is hidden (an auto-matched stranger). */
    public Player l() {
        return identityHidden ? null : player;
    }

    public boolean isConnectedToRoom() {
        return connected;
    }

    /** Set by the games service stand-in as the participant joins the room. */
    public void setConnectedToRoom(boolean connected) {
        this.connected = connected;
    }
}
