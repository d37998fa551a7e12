/*
 * Ends a tapped card's move. The card goes from movingCards to tableCards, and the listener hears
 * of owner 1 cards. Input unlocks only when no animation is queued; otherwise busy stays set for
 * later callbacks.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class PickCardCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;

	PickCardCallback(CardTable table, CardView card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void onStart() {
		table.busy = true;
	}

	@Override
	public void onEnd() {
		table.movingCards.remove(card);
		table.tableCards.add(card);
		if (card.getCardOwner() == 1) {
			table.cardPickedListener.onCardPicked(card.getCard());
		}
		if (table.animateManager.isQueueEmpty()) {
			table.busy = false;
		}
		table.bringCardsToFront();
	}

}
