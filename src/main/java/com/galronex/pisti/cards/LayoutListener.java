/*
 * Global layout listener that copies the table's measured height and width into CardAnimation's
 * static size after every layout pass. It unregisters itself once both exceed 50 pixels. Platforms
 * below Jelly Bean need the older remove method, which is why the version is checked.
 */
package com.galronex.pisti.cards;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.galronex.pisti.animation.core.CardAnimation;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CardTable table;

	LayoutListener(CardTable table) {
		this.table = table;
	}

	@Override
	public void onGlobalLayout() {
		CardAnimation.tableHeight = table.getMeasuredHeight();
		CardAnimation.tableWidth = table.getMeasuredWidth();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (table.isSizeKnown()) {
				table.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		} else {
			if (table.isSizeKnown()) {
				table.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		}
	}
}
