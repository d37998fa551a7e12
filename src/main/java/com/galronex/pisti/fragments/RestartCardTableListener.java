/*
 * The card-table listener that initGame installs when a game restarts. Like the one set in
 * onViewCreated, a deck pick sets the table state to false and a picked card becomes the
 * controller's move.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.cards.OnCardPickedListener;
import com.galronex.pisti.model.Card;

class RestartCardTableListener implements OnCardPickedListener {
    final SingleGameFragment owner;

    RestartCardTableListener(SingleGameFragment owner) {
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
