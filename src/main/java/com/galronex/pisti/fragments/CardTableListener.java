/*
 * Connects the card table to the game after the view is set up. A deck pick sets the table state
 * to false, and a picked card becomes the player's move through the controller.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.cards.OnCardPickedListener;
import com.galronex.pisti.model.Card;

class CardTableListener implements OnCardPickedListener {
    final SingleGameFragment owner;

    CardTableListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDeckPicked() {
        owner.cardTable.setState(false);

    }

    @Override
    public void onCardPicked(Card card) {
        owner.controller.makeMove(card);

    }
}
