/*
 * Wraps another callback like CardMoveCallback, but also shrinks the card to half size before
 * forwarding the start. On end the card joins movingCards before the delegate runs, and the table
 * restacks last.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class CardPlayCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;
	final AnimationCallback delegate;

	CardPlayCallback(CardTable table, CardView card, AnimationCallback delegate) {
		this.table = table;
		this.card = card;
		this.delegate = delegate;
	}

	@Override
	public void onStart() {
		card.shrink();
		delegate.onStart();
	}

	@Override
	public void onEnd() {
		table.movingCards.add(card);
		delegate.onEnd();
		table.bringCardsToFront();
	}
}
