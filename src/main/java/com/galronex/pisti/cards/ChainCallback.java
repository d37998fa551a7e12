/*
 * Wraps a callback and clears the table's busy flag on end before running the delegate, so the
 * delegate sees input unlocked. dealCards uses it for the last card.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class ChainCallback implements AnimationCallback {

	final CardTable table;
	final AnimationCallback delegate;

	ChainCallback(CardTable table, AnimationCallback delegate) {
		this.table = table;
		this.delegate = delegate;
	}

	@Override
	public void onStart() {
		delegate.onStart();
	}

	@Override
	public void onEnd() {
		table.busy = false;
		delegate.onEnd();
	}

}
