package com.galronex.pisti.cards;

import android.os.Handler;

import com.galronex.pisti.animation.QueueCallback;
import com.galronex.pisti.animation.core.Animatable;

/**
 * Takes the queue slot of a collect that carries no card off (a game ending on an empty table):
 * an empty group would never leave the queue, so this shows the scores in turn and moves on.
 */
class ScoresOnlyAction implements Animatable, Runnable {

	final CardTable table;
	final String scoreOne;
	final String scoreTwo;
	final String scoreThree;
	final String scoreFour;

	ScoresOnlyAction(CardTable table, String scoreOne, String scoreTwo, String scoreThree,
			String scoreFour) {
		this.table = table;
		this.scoreOne = scoreOne;
		this.scoreTwo = scoreTwo;
		this.scoreThree = scoreThree;
		this.scoreFour = scoreFour;
	}

	/**
	 * Posted, because the collect before it starts this from its first card's end, before its own
	 * cards have shown their scores.
	 */
	@Override
	public void start() {
		new Handler().post(this);
	}

	@Override
	public void run() {
		if (table.scoresListener != null) {
			table.scoresListener.onScoresChanged(scoreOne, scoreTwo, scoreThree, scoreFour);
		}
		// busy is cleared before the queue slot is given up, as a finished animation's would be. A
		// missing scores listener only skips the scores.
		table.busy = false;
		new QueueCallback(table.animateManager).onEnd();
	}
}
