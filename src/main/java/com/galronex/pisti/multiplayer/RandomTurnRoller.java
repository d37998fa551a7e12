/*
 * Decides who moves first: each side rolls a random long and sends it to the other, and
 * rollLocalValue and setRemoteValue must both run before isRemoteValueHigher.
 */
package com.galronex.pisti.multiplayer;

import java.util.Random;

public class RandomTurnRoller {

	private long remoteValue;
	private long localValue;

	public long rollLocalValue() {
		Random generator = new Random();
		localValue = generator.nextLong();
		return localValue;
	}

	public void setRemoteValue(long value) {
		remoteValue = value;
	}

	public boolean isRemoteValueHigher() {
		return remoteValue > localValue;
	}
}
