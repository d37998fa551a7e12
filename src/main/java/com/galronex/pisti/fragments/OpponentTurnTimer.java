package com.galronex.pisti.fragments;

import android.widget.ProgressBar;

import com.galronex.pisti.timer.PausableTimer;

/**
 * Opponent countdown used for display only; on expiry nothing happens, and the opponent's move
 * arrives through onOpponentMove.
 */
class OpponentTurnTimer
  extends PausableTimer
{
  final MultiplayerGameFragment fragment;
  
  OpponentTurnTimer(MultiplayerGameFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }
  
  @Override
  public void onFinish() {}
  
  @Override
  public void onTick(long millisUntilFinished) {
    // The bar may be null once the view is destroyed, so it is checked on every tick.
    ProgressBar progressBar = this.fragment.getOpponentProgressBar();
    if (progressBar != null) {
      progressBar.setProgress((int)(millisUntilFinished / 1000L));
    }
  }
}
