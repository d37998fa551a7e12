/*
 * When the game-over dialog is cancelled, it dismisses the dialog and calls the host activity's
 * back handling, just as the No button does.
 */
package com.galronex.pisti.fragments;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnCancelListener {
    final SingleGameFragment owner;

    ExitCancelListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.getActivity().onBackPressed();
    }
}
