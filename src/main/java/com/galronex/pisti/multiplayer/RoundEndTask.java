/*
 * Runnable posted by checkIfEnd. When it runs, it calls onNextRound on whatever listener the
 * manager holds at that moment.
 */
package com.galronex.pisti.multiplayer;

class RoundEndTask implements Runnable {
    final MultiplayerGameManager manager;

    RoundEndTask(MultiplayerGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.onNextRound();
    }
}
