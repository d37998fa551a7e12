package com.galronex.pisti.fragments;

import android.util.Log;

import com.galronex.pisti.cards.OnCardPickedListener;
import com.galronex.pisti.model.Card;

/**
 * User has chosen a card from his hand to drop
 */
class CardPickListener implements OnCardPickedListener {

    final MultiplayerGameFragment fragment;

    CardPickListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDeckPicked() {
        // After the deck is picked, the table is disabled so no further picks are taken.
        fragment.cardTable.setState(false);
    }

    @Override
    public void onCardPicked(Card card) {
        Log.d("MultiplayerGameFragment", "cardTable.setOnCardPickedListener");
        // The turn timer is cancelled before the drop so it cannot fire during the move.
        destroyTimer();
        //ask gameController to drop card on the table and send to the opponent
        if (!fragment.gameController.makePlayerMove(card)) {
            //Game is not finished and now it's opponent's turn to move
            fragment.setOpponentTurnToMove();
        }
    }

    private void destroyTimer() {
        // The null check lets this run repeatedly, and the field is cleared so a new timer can be
        // started.
        if (fragment.turnTimer != null) {
            fragment.turnTimer.stop();
            fragment.turnTimer = null;
        }
    }
}
