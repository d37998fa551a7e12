// Stand-in for the Google Play games service's listener told of an incoming invitation.
package com.google.android.gms.games.multiplayer;

/**
 * Unlike the library's listener, this one has no onInvitationRemoved callback.
 */
public interface OnInvitationReceivedListener {

    void onInvitationReceived(Invitation invitation);
}
