/*
 * Handles a tap in the final-score dialog: it closes the dialog, stores the score at the tapped
 * index through ScoreDialogs, then tells the callback that the score changed.
 */
package com.galronex.pisti.settings;

import android.content.DialogInterface;

class FinalScoreListener implements DialogInterface.OnClickListener {
	final ScoreDialogs owner;
	final ScoreChosenCallback callback;

	FinalScoreListener(ScoreDialogs owner, ScoreChosenCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.selectScore(which);
		callback.onConfirm();
	}
}
