package com.galronex.pisti.fragments;

import android.view.View;

/**
 * Starts the first game and then hides the start button.
 */
class InitGameClickListener implements android.view.View.OnClickListener {
    final SingleGameFragment owner;

    InitGameClickListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    /**
     * when the init game button is clicked, call startGame() to start the game
     * and hide the button
     */
    @Override
    public void onClick(View v) {
        // Hidden after starting, so the button cannot start a second game on the same table.
        owner.startGame();
        owner.initGameButton.setVisibility(View.GONE);
    }
}
