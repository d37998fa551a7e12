/*
 * Table events: onDeckPicked fires when a tapped card starts moving, and onCardPicked fires when
 * an owner 1 card lands.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.model.Card;

public interface OnCardPickedListener {

	void onCardPicked(Card card);

	void onDeckPicked();
}
