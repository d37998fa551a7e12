/*
 * Relays each score change reported by the card game straight to the multiplayer fragment, which
 * refreshes both players' displayed scores and card counts.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.cards.OnScoresChangedListener;

class ScoreResultListener implements OnScoresChangedListener {
    final MultiplayerGameFragment fragment;

    ScoreResultListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScoresChanged(String playerScore, String playerCards, String opponentScore, String opponentCards) {
        // Forwards both players' scores and card counts to the fragment unchanged.
        fragment.updateScores(playerScore, playerCards, opponentScore, opponentCards);
    }
}
