/*
 * Animation callback that shrinks its card to half size when the animation starts. When it ends,
 * it records the card as moving and restacks the table's cards on top.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class AddCardCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;

	AddCardCallback(CardTable table, CardView card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void onStart() {
		card.shrink();
	}

	@Override
	public void onEnd() {
		table.movingCards.add(card);
		table.bringCardsToFront();
	}
}
