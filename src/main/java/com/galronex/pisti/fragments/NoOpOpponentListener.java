package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

/**
 * Opponent's listener in a match; it ignores pishti and super pishti events.
 */
class NoOpOpponentListener implements PlayerListener {

    final MultiplayerGameFragment fragment;

    NoOpOpponentListener(MultiplayerGameFragment fragment)
    {
        this.fragment = fragment;
    }
    /**
     * Pishti events need no handling in multiplayer, so both callbacks do nothing.
     */
    @Override
    public void onPishti() {

    }

    /**
     * Super pishti is ignored too, so neither event changes the match screen.
     */
    @Override
    public void onSuperPishti() {

    }
}
