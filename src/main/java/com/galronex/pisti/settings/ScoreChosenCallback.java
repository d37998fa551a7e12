package com.galronex.pisti.settings;

/**
 * Notifies the caller after a final score has been saved.
 */
public interface ScoreChosenCallback {
	
	/**
	 * Used to notify the score is changed by player
	 * */
	void onConfirm();
}
