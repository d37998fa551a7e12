/*
 * The invite button handler. Users who are not signed in see the sign-in error dialog; signed-in
 * users get the final-score dialog, whose confirmation (InvitePlayersAction) sends the invitation.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class InvitePlayersClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    InvitePlayersClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.mediator.isSignedIn()) {
            owner.createSignInErrorDialog().show();
        } else {
            owner.scoreDialogs.createFinalScoreDialog(new InvitePlayersAction(this)).show();
        }
    }
}
