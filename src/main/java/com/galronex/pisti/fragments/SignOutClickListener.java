/*
 * The sign-out button handler. It tells the mediator to sign out, then makes signedInView visible
 * and hides signedOutView; the constructor supplies both views.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class SignOutClickListener implements android.view.View.OnClickListener {
    final View signedInView;
    final MainScreenFragment owner;
    final View signedOutView;

    SignOutClickListener(MainScreenFragment owner, View signInView, View signOutView) {
        this.owner = owner;
        this.signedInView = signInView;
        this.signedOutView = signOutView;
    }

    @Override
    public void onClick(View v) {
        owner.mediator.signOut();
        signedInView.setVisibility(View.VISIBLE);
        signedOutView.setVisibility(View.GONE);
    }
}
