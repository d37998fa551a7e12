package com.galronex.pisti.game;

/**
 * The listener interface for receiving player events.
 */
public interface PlayerListener {

    /**
     * Invokes player when Pishti detected by board
     */
    void onPishti();

    /**
     * Invokes player when super pishti detected by board
     */
    void onSuperPishti();
}
