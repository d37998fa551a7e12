/*
 * The Yes button of the game-over dialog. It restarts the game through the owner's initGame, then
 * dismisses the dialog.
 */
package com.galronex.pisti.fragments;

import android.content.DialogInterface;

class PlayAgainClickListener implements android.content.DialogInterface.OnClickListener {
    final SingleGameFragment owner;

    PlayAgainClickListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.initGame();
        dialog.dismiss();
    }
}
