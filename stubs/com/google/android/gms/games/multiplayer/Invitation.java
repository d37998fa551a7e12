// Stand-in for the Google Play games service's invitation to a real-time room.
package com.google.android.gms.games.multiplayer;

public class Invitation {

    private final String invitationId;
    private final Participant inviter;

    public Invitation(String invitationId, Participant inviter) {
        this.invitationId = invitationId;
        this.inviter = inviter;
    }

    /** The inviting participant. */
    public Participant c() {
        return inviter;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
