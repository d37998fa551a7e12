/*
 * Animation callback that locks table input by setting busy when its animation starts. Its end
 * leaves busy untouched.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class BusyCallback implements AnimationCallback {

	final CardTable table;

	BusyCallback(CardTable table) {
		this.table = table;
	}

	@Override
	public void onStart() {
		table.busy = true;
	}

	@Override
	public void onEnd() {
		// nothing to do
	}

}
