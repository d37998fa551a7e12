package com.galronex.pisti.fragments;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * When user chooses back button and chooses to leave the game, notify competitor and go to the main screen
 */
class BackPressedDialogListener implements DialogInterface.OnClickListener {

    final MultiplayerGameFragment fragment;

    BackPressedDialogListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The opponent is notified first, before the dialog closes and the screen is left.
        fragment.notifyMatchEnd();
        if (dialog != null) {
            dialog.dismiss();
        }

        fragment.displayInterstitial();

        final FragmentActivity activity = fragment.getActivity();
        // Navigation away from the game is left to the activity's own back handling.
        activity.onBackPressed();
    }
}
