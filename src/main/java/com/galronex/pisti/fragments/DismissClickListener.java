/*
 * A dialog button handler that closes the dialog it belongs to, whichever button index is pressed.
 */
package com.galronex.pisti.fragments;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final MainScreenFragment owner;

    DismissClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
