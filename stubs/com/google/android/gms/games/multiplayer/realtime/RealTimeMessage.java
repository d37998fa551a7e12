// Stand-in for the Google Play games service's real-time message received in a room.
package com.google.android.gms.games.multiplayer.realtime;

/**
 * Only the payload is kept; the library's message also carries the sender's participant id and
 * whether it was sent reliably.
 */
public class RealTimeMessage {

    private final byte[] data;

    public RealTimeMessage(byte[] data) {
        this.data = data;
    }

    public byte[] getMessageData() {
        return data;
    }
}
