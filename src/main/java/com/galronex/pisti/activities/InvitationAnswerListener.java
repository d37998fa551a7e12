/*
 * Holds the activity, mediator and invitation of one received invitation so the dialog's single
 * click callback can route the answer. RootActivity builds one per invitation and passes it as
 * both button listeners.
 */
package com.galronex.pisti.activities;

import android.content.DialogInterface;

import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Both buttons of the invitation dialog: accept joins the room through the mediator, ignore
 * declines the invitation.
 */
class InvitationAnswerListener implements DialogInterface.OnClickListener {
    final RootActivity activity;
    final MultiplayerGameDataMediator mediator;
    final Invitation invitation;

    InvitationAnswerListener(RootActivity activity, MultiplayerGameDataMediator mediator, Invitation invitation) {
        this.activity = activity;
        this.mediator = mediator;
        this.invitation = invitation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one falls to the decline branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mediator.acceptInvitation(invitation);
        } else {
            activity.declineInvitation(invitation);
        }
    }
}
