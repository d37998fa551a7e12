/*
 * The confirm callback of the final-score dialog. It reaches through the click listener to the
 * main screen's mediator and starts the player invitation.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.settings.ScoreChosenCallback;

class InvitePlayersAction implements ScoreChosenCallback {
    final InvitePlayersClickListener owner;

    InvitePlayersAction(InvitePlayersClickListener invitePlayersClickListener) {
        this.owner = invitePlayersClickListener;
    }

    @Override
    public void onConfirm() {
        owner.owner.mediator.invitePlayers();
    }
}
