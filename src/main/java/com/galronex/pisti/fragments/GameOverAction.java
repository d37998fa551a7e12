/*
 * An animation step that showGameEnd queues. When the animation manager calls start, it opens the
 * game-over dialog with the stored winner code.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.animation.core.Animatable;

class GameOverAction implements Animatable {
    final SingleGameFragment owner;
    final int code;

    GameOverAction(SingleGameFragment owner, int winner) {
        this.owner = owner;
        this.code = winner;
    }

    @Override
    public void start() {
        owner.showGameOverDialog(code);
    }
}
