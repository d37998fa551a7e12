/*
 * Callback for a played card. At start it shows the face and locks input; at end it moves the card
 * from movingCards to tableCards, unlocks input and restacks.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class MoveToPileCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;

	MoveToPileCallback(CardTable table, CardView card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void onStart() {
		card.setCardFace();
		table.busy = true;
	}

	@Override
	public void onEnd() {
		table.movingCards.remove(card);
		table.tableCards.add(card);
		table.busy = false;

		table.bringCardsToFront();
	}
}
