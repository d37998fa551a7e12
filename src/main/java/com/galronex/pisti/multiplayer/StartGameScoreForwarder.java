/*
 * sendInitialDataToOpponent installs this score listener at game start. Each cloud score update is
 * sent to the opponent and, if a game screen is registered, passed to that screen.
 */
package com.galronex.pisti.multiplayer;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.cloud.ScoresListener;

class StartGameScoreForwarder implements ScoresListener {

	final MultiplayerGameDataMediator mediator;

	StartGameScoreForwarder(MultiplayerGameDataMediator gameDataMediator) {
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
