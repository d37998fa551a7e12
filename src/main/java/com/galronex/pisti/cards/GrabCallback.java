package com.galronex.pisti.cards;

import android.util.Log;

import com.galronex.pisti.R;
import com.galronex.pisti.animation.AnimationCallback;

/**
 * Ends an opponent discard. If the move collects the table, it holds the UI thread for the
 * configured delay and leaves busy set.
 */
class GrabCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;
	final boolean collected;

	GrabCallback(CardTable table, CardView card, boolean collected) {
		this.table = table;
		this.card = card;
		this.collected = collected;
	}

	@Override
	public void onStart() {
		card.setCardFace();
		card.enlarge();
		table.busy = true;
	}

	@Override
	public void onEnd() {
		table.movingCards.remove(card);
		table.tableCards.add(card);
		if (collected) {
			try {
				// Blocks the calling thread; when this runs on the UI thread it freezes rendering
				// for the delay.
				Thread.sleep(
						table.getContext().getResources().getInteger(
								R.integer.grab_cards_delay));
			} catch (InterruptedException e) {
				Log.e(getClass().getName(), e.getMessage());
			}
		} else {
			table.busy = false;
		}

		table.bringCardsToFront();
	}
}
