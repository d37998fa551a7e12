package com.galronex.pisti.timer;

import android.os.CountDownTimer;

/**
 * Wraps CountDownTimer so a countdown can be paused and resumed. start runs the full duration,
 * each tick records the time left, and resume starts a fresh timer from that last recorded value.
 */
public abstract class PausableTimer {

	private CountDownTimer timer;
	long remainingMillis;
	private final long durationMillis;
	private final long intervalMillis;
	private boolean paused;
	
	public abstract void onFinish();
	public abstract void onTick(long millisUntilFinished);
	
	public PausableTimer(long durationMillis,long intervalMillis) {
		this.durationMillis = durationMillis;
		this.intervalMillis = intervalMillis;
	}
	
	public void start(){
		this.remainingMillis = durationMillis;
		timer = new StartTimer(this,durationMillis, intervalMillis);
		timer.start();
	}
	
	public void stop(){
		this.paused = false;
		timer.cancel();
	}
	
	public void pause() {
		this.paused = true;
		if (timer != null)
			timer.cancel();
	}
	
	public void resume() {
		this.paused = false;
		// Counts from the last tick, not from the moment of pausing; for example, with 1000 ms
		// ticks, a tick at 7000 followed by a pause 500 ms later resumes at 7000.
		timer = new ResumeTimer(this,remainingMillis,intervalMillis);
		timer.start();
	}

}
