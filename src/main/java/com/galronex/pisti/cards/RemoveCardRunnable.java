/*
 * Removes the collected card's view from the table when ScoreCallback's posted handler runs it.
 */
package com.galronex.pisti.cards;

class RemoveCardRunnable implements Runnable {

	final ScoreCallback callback;

	RemoveCardRunnable(ScoreCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.table.removeView(callback.card);
	}

}
