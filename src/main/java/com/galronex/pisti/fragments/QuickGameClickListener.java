/*
 * The quick-game button handler. Users who are not signed in see the sign-in error dialog;
 * signed-in users get the game-type dialog, and QuickGameSelectListener turns their choice into a
 * quick game.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class QuickGameClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    QuickGameClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.mediator.isSignedIn()) {
            owner.createSignInErrorDialog().show();
        } else {
            owner.scoreDialogs.createGameTypeDialog(new QuickGameSelectListener(this)).show();
        }
    }
}
