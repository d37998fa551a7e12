/*
 * Ends one collected card's animation: it posts the view's removal, reports the four scores, then
 * unlocks input. Because the removal is posted, the view leaves only after onEnd returns.
 */
package com.galronex.pisti.cards;

import android.os.Handler;

import com.galronex.pisti.animation.AnimationCallback;

class ScoreCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;
	final String scoreOne;
	final String scoreTwo;
	final String scoreThree;
	final String scoreFour;

	ScoreCallback(CardTable table, CardView card, String scoreOne, String scoreTwo,
			String scoreThree, String scoreFour) {
		this.table = table;
		this.card = card;
		this.scoreOne = scoreOne;
		this.scoreTwo = scoreTwo;
		this.scoreThree = scoreThree;
		this.scoreFour = scoreFour;
	}

	@Override
	public void onStart() {
		table.busy = true;
	}

	@Override
	public void onEnd() {
		// new Handler() binds to the calling thread's Looper, so onEnd must run on a thread that
		// has one.
		Handler handler = new Handler();
		handler.post(new RemoveCardRunnable(this));
		if (table.scoresListener != null) {
			table.scoresListener.onScoresChanged(scoreOne, scoreTwo,
					scoreThree, scoreFour);
		}
		table.busy = false;
	}

}
