/*
 * The scores button handler. Signed-in users get a ScoresDialogFragment, shown through the
 * activity's support fragment manager with the tag scores; everyone else sees the sign-in error
 * dialog.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class ScoresClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    ScoresClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mediator.isSignedIn()) {
            new ScoresDialogFragment().show(owner.getActivity()
                    .getSupportFragmentManager(), "scores");
        } else {
            owner.createSignInErrorDialog().show();
        }
    }
}
