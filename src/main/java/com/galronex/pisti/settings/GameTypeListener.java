package com.galronex.pisti.settings;

import android.content.DialogInterface;

/**
 * Handles a tap in the game-type dialog: it closes the dialog, stores the option at the tapped
 * index, then passes that option's value to the callback, for example 2 at index 0.
 */
class GameTypeListener implements DialogInterface.OnClickListener {
	final ScoreDialogs owner;
	final GameTypeChosenCallback callback;

	GameTypeListener(ScoreDialogs owner, GameTypeChosenCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.selectOption(which);
		callback.onSelect(owner.options()[which]);
	}

}
