/*
 * Wraps another callback: start only forwards. End first records the card as moving, then runs the
 * delegate, then restacks the table, so views changed by the delegate are raised too.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class CardMoveCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;
	final AnimationCallback delegate;

	CardMoveCallback(CardTable table, CardView card, AnimationCallback delegate) {
		this.table = table;
		this.card = card;
		this.delegate = delegate;
	}

	@Override
	public void onStart() {
		delegate.onStart();
	}

	@Override
	public void onEnd() {
		table.movingCards.add(card);
		delegate.onEnd();
		table.bringCardsToFront();
	}
}
