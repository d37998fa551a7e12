/*
 * Callback that sets the table's busy flag when its animation starts and leaves it set. Some other
 * callback must clear it.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class LockCallback implements AnimationCallback {

	final CardTable table;

	LockCallback(CardTable table) {
		this.table = table;
	}

	@Override
	public void onStart() {
		table.busy = true;
	}

	@Override
	public void onEnd() {
	}
}
