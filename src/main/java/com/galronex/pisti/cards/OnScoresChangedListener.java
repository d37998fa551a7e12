/*
 * Receives four score strings when the table resets or collects cards.
 */
package com.galronex.pisti.cards;

public interface OnScoresChangedListener {

	void onScoresChanged(String scoreOne, String scoreTwo,
			String scoreThree, String scoreFour);

}
