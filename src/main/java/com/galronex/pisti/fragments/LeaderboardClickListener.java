/*
 * The leaderboard button handler. It asks the mediator to show the leaderboard when the user is
 * signed in, and otherwise shows the sign-in error dialog.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class LeaderboardClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    LeaderboardClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mediator.isSignedIn()) {
            owner.mediator.showLeaderboard();
        } else {
            owner.createSignInErrorDialog().show();
        }
    }
}
