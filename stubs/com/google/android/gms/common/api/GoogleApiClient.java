// Stand-in for the Google Play services client: connect() signs the local player in at the games
// service stand-in (GamesService) and reports the connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.games.GamesService;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    private final ConnectionCallbacks callbacks;
    private boolean connected;

    public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        GamesService.get().signIn();
        connected = true;
        // Runs inside connect(), unlike the real client, which connects asynchronously and calls
        // back later.
        callbacks.onConnected(null);
    }

    /** Drops the connection; the player stays signed in at the service. */
    public void disconnect() {
        connected = false;
    }

    /** Connected, and the player is still signed in at the service. */
    public boolean isConnected() {
        return connected && GamesService.get().isSignedIn();
    }
}
