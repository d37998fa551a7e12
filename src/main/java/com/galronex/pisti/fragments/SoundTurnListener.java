/*
 * A PlayerListener handed to GameManager. It calls the owner's playSound for both pishti and super
 * pishti, and that call checks the sound preference.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

class SoundTurnListener implements PlayerListener {
    final SingleGameFragment owner;

    SoundTurnListener(SingleGameFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onPishti() {
        owner.playSound();
    }

    @Override
    public void onSuperPishti() {
        owner.playSound();
    }
}
