/*
 * The sign-in button handler. It asks the main screen's mediator to begin a sign-in started by the
 * user.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class SignInClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    SignInClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mediator.beginUserInitiatedSignIn();
    }
}
