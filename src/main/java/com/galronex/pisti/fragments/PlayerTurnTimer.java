/*
 * Counts down the local player's turn. Each tick sets the player's progress bar to the whole
 * seconds left and alerts at multiples of ten. When the time expires, it makes an automatic move
 * with the stored card and, if needed, hands the turn to the opponent.
 */
package com.galronex.pisti.fragments;

import android.util.Log;
import android.widget.ProgressBar;

import com.galronex.pisti.model.Card;
import com.galronex.pisti.timer.PausableTimer;

class PlayerTurnTimer
  extends PausableTimer
{
  final MultiplayerGameFragment fragment;
  /**
   * The opponent's last card from setPlayerTurnToMove, or null for the first turn of a deal.
   */
  final Card card;
  
  PlayerTurnTimer(MultiplayerGameFragment fragment, long millisInFuture, long countDownInterval, Card card) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
    this.card = card;
  }
  
  @Override
  public void onFinish() {
    Log.d("MultiplayerGameFragment", "timer.onFinish()");
    this.fragment.makeNoise();
    this.fragment.hidePlayerCountDown();
    // If makeMoveForPlayer returns false, the turn passes to the opponent from here.
    if (!this.fragment.gameController.makeMoveForPlayer(this.card)) {
      this.fragment.setOpponentTurnToMove();
    }
  }
  
  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division: 19 999 ms gives 19. The alert fires when the value is a multiple of ten,
    // such as 20 or 10.
    int secondsLeft = (int)(millisUntilFinished / 1000L);
    ProgressBar progressBar = this.fragment.getPlayerProgressBar();
    if (progressBar != null) {
      progressBar.setProgress(secondsLeft);
    }
    if (secondsLeft % 10 == 0) {
      this.fragment.makeNoise();
    }
  }
}
