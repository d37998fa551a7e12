package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

/**
 * Card table listener that ignores pishti and super pishti events.
 */
class NoOpCardTableListener implements PlayerListener {
  final MultiplayerGameFragment fragment;

  NoOpCardTableListener(MultiplayerGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPishti() {
  }

  @Override
  public void onSuperPishti() {
  }
}
