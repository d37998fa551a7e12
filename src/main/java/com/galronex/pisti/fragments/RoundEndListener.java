/*
 * The callback passed with each deal. When the deal animation ends, it prepares the controller's
 * moves and sets the table state from whether it is the opponent's turn.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.animation.AnimationCallback;

class RoundEndListener implements AnimationCallback {
    final SingleGameFragment owner;

    RoundEndListener(SingleGameFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        owner.controller.initMoves();
        owner.cardTable.setState(owner.controller.isOpponentTurn());
    }
}
