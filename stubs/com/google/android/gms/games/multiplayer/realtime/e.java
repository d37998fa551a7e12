// Stand-in for the Google Play games service's send report listener of a reliable real-time
// message: a(statusCode, tokenId, recipientParticipantId), status 0 when delivered.
package com.google.android.gms.games.multiplayer.realtime;

public interface e {

    void a(int statusCode, int tokenId, String recipientParticipantId);
}
