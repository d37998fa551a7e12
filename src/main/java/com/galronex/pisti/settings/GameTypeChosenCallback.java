package com.galronex.pisti.settings;

/**
 * Receives a game type value taken from ScoreDialogs.options().
 */
public interface GameTypeChosenCallback {
	/**
	 * Used to notify which game type is chosen by player
	 * @param gameType : integer
	 * */
	void onSelect(int gameType);
}
