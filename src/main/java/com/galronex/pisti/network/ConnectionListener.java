/*
 * Notified by NetworkReceiver when a connectivity broadcast finds no connected active network.
 */
package com.galronex.pisti.network;

public interface ConnectionListener {

	void onConnectionLost();
}
