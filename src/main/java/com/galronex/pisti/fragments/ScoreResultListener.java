package com.galronex.pisti.fragments;

import com.galronex.pisti.cards.OnScoresChangedListener;

class ScoreResultListener implements OnScoresChangedListener {
    final MultiplayerGameFragment fragment;

    ScoreResultListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScoresChanged(String k1, String uid1, String k2, String uid2) {
        // Forwards both players' values and ids to the fragment unchanged.
        fragment.updateScores(k1, uid1, k2, uid2);
    }
}
