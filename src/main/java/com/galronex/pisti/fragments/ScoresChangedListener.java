package com.galronex.pisti.fragments;

import com.galronex.pisti.cards.OnScoresChangedListener;

/**
 * Forwards table score changes to the fragment's four text fields.
 */
class ScoresChangedListener implements OnScoresChangedListener {
    final SingleGameFragment owner;

    ScoresChangedListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    /**
     * this method is called when the score or collected card count for any of
     * the players change
     */
    @Override
    public void onScoresChanged(String playerPoints,
                                String playerCards, String opponentPoints,
                                String opponentCards) {
        // Order matters: points, cards, then the opponent's points and cards.
        owner.setScoreTexts(playerPoints, playerCards, opponentPoints,
                opponentCards);
    }
}
