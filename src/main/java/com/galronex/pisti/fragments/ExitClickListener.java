/*
 * The No button of the game-over dialog. It dismisses the dialog, then calls the host activity's
 * back handling to navigate back from the game screen.
 */
package com.galronex.pisti.fragments;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final SingleGameFragment owner;

    ExitClickListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.getActivity().onBackPressed();
    }
}
