/*
 * BroadcastReceiver for connectivity changes. createIntentFilter builds the filter to register it
 * with. On each broadcast it checks the active network and calls the listener when there is none
 * or it is not connected. A restored connection produces no callback.
 */
package com.galronex.pisti.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {

	private final ConnectionListener listener;

	public NetworkReceiver(ConnectionListener listener) {
		this.listener = listener;
	}

	public static IntentFilter createIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		return filter;
	}

	private boolean isConnected(NetworkInfo networkInfo) {
		return networkInfo != null && networkInfo.isConnected();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and isConnected treats that
		// as lost.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (!isConnected(networkInfo)) {
			listener.onConnectionLost();
		}
	}

}
