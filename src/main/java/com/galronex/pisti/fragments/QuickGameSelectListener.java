/*
 * The game-type callback of the quick-game dialog. It forwards the chosen game type through the
 * click listener's MainScreenFragment to the mediator's startQuickGame.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.settings.GameTypeChosenCallback;

class QuickGameSelectListener implements GameTypeChosenCallback {
    final QuickGameClickListener owner;

    QuickGameSelectListener(QuickGameClickListener quickGameClickListener) {
        this.owner = quickGameClickListener;
    }

    @Override
    public void onSelect(int gameType) {
        owner.owner.mediator.startQuickGame(gameType);
    }
}
