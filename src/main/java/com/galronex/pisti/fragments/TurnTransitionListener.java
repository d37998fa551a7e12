/*
 * Runs when a deal animation ends. It restores the table state for whoever is to move, shows that
 * side's countdown and resumes the timer that was paused during the deal.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.animation.AnimationCallback;

class TurnTransitionListener implements AnimationCallback {
  final MultiplayerGameFragment fragment;

  TurnTransitionListener(MultiplayerGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEnd() {
    fragment.cardTable.setState(fragment.playerTurn);
    if (fragment.turnTimer != null) {
      if (fragment.playerTurn) {
        fragment.showPlayerCountDown();
      } else {
        fragment.showOpponentCountDown();
      }
      fragment.turnTimer.resume();
    }
  }

  @Override
  public void onStart() {
  }
}
