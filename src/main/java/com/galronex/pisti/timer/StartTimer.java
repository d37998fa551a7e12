package com.galronex.pisti.timer;

import android.os.CountDownTimer;

/**
 * CountDownTimer created by PausableTimer.start for the full duration; each tick stores the
 * remaining time in the owner, so a later pause and resume know where to continue.
 */
class StartTimer extends CountDownTimer {
	final PausableTimer owner;

	StartTimer(PausableTimer owner,long millisInFuture, long countDownInterval) {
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
