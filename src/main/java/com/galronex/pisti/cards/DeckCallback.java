/*
 * Callback for a card dealt when the deck is empty. On start it shrinks owner 2 cards and
 * forwards. On end it records the card as moving, hides the deck view, runs the delegate and then
 * restacks the table. A null delegate is skipped.
 */
package com.galronex.pisti.cards;

import android.view.View;

import com.galronex.pisti.animation.AnimationCallback;

class DeckCallback implements AnimationCallback {

	final CardTable table;
	final CardView card;
	final AnimationCallback delegate;

	DeckCallback(CardTable table, CardView card, AnimationCallback delegate) {
		this.table = table;
		this.card = card;
		this.delegate = delegate;
	}

	@Override
	public void onStart() {
		if (card.getCardOwner() == 2) {
			card.shrink();
		}
		if (delegate != null) {
			delegate.onStart();
		}
	}

	@Override
	public void onEnd() {
		table.movingCards.add(card);
		table.deckView.setVisibility(View.INVISIBLE);
		if (delegate != null) {
			delegate.onEnd();
		}

		table.bringCardsToFront();
	}

}
