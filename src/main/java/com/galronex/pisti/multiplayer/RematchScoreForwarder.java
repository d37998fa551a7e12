/*
 * onResetGame installs this score listener for a rematch. Each cloud score update is sent to the
 * opponent and, if a game screen is registered, passed to that screen.
 */
package com.galronex.pisti.multiplayer;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.cloud.ScoresListener;

class RematchScoreForwarder implements ScoresListener {

	final MultiplayerGameDataMediator mediator;

	RematchScoreForwarder(MultiplayerGameDataMediator gameDataMediator) {
		this.mediator = gameDataMediator;
	}

	@Override
	public void onScoresUpdated(GameScores scores) {
		mediator.sendTotalScoreValue(scores);

		if (mediator.gameCallbacks != null) {
			mediator.gameCallbacks.onScoresReceived(scores);
		}
	}
}
