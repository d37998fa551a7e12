package com.galronex.pisti.activities;

import android.content.DialogInterface;

/**
 * Cancelling the wait dialog gives up the room that is waiting for its participants.
 */
class WaitCancelListener implements DialogInterface.OnCancelListener {
    final RootActivity activity;

    WaitCancelListener(RootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back or by a touch outside the dialog leaves the room. With no room id
        // this only clears fields.
        activity.leaveRoom();
    }
}
