package com.galronex.pisti.multiplayer.callback;

/**
 * Declares two no-argument notifications, onConnected and onDisconnected.
 */
public interface ConnectionCallback {
    void onDisconnected();

    void onConnected();
}
