package com.galronex.pisti.timer;

import android.os.CountDownTimer;

/**
 * CountDownTimer created by PausableTimer.resume that copies each tick's remaining time back to
 * its owner and forwards ticks and finish to the owner's abstract methods.
 */
class ResumeTimer extends CountDownTimer {
	final PausableTimer owner;

	ResumeTimer(PausableTimer owner,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner=owner;
	}

	@Override
	public void onFinish() {
		owner.onFinish();
	}
	@Override
	public void onTick(long millisUntilFinished) {
		owner.remainingMillis = millisUntilFinished;
		owner.onTick(millisUntilFinished);
	}

}
