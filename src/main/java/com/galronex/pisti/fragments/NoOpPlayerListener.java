package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

/**
 * Player's listener in a match; it ignores pishti and super pishti events.
 */
class NoOpPlayerListener implements PlayerListener {
  final MultiplayerGameFragment fragment;

  NoOpPlayerListener(MultiplayerGameFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both events are dropped, and the match screen gets no pishti feedback from here.
   */
  @Override
  public void onPishti() {
  }

  @Override
  public void onSuperPishti() {
  }
}
