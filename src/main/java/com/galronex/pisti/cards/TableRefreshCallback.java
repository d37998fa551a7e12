/*
 * Callback whose only effect is restacking the moving and table cards on top once its animation
 * ends.
 */
package com.galronex.pisti.cards;

import com.galronex.pisti.animation.AnimationCallback;

class TableRefreshCallback implements AnimationCallback {

	final CardTable table;

	TableRefreshCallback(CardTable table) {
		this.table = table;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd() {
		table.bringCardsToFront();
	}

}
