/*
 * Callback that blocks the calling thread for 200 ms when its animation ends. An interruption is
 * logged and cuts the pause short.
 */
package com.galronex.pisti.cards;

import android.util.Log;

import com.galronex.pisti.animation.AnimationCallback;

class PauseCallback implements AnimationCallback {

	final CardTable table;

	PauseCallback(CardTable table) {
		this.table = table;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Log.e(getClass().getName(), e.getMessage());
		}
	}

}
