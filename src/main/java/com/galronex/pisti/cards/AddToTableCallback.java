/*
 * Animation callback with no start action. On end it adds the card to the table's moving list and
 * raises the moving and table cards to the front.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class AddToTableCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;

	AddToTableCallback(CardTable table, CardView card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd() {
		table.movingCards.add(card);
		table.bringCardsToFront();
	}
}
