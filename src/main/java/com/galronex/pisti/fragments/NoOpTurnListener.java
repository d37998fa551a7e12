/*
 * A PlayerListener that ignores pishti and super pishti events. SingleGameFragment passes it to
 * GameManager alongside the sound-playing listener.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

class NoOpTurnListener implements PlayerListener {
    final SingleGameFragment owner;

    NoOpTurnListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPishti() {
        // no operation
    }

    @Override
    public void onSuperPishti() {
        // no operation
    }
}
