// Stand-in for the Google Play games service's listener of the app's real-time room.
package com.google.android.gms.games.multiplayer.realtime;

/**
 * Unlike the library, onRoomConnected here takes no status code, so a failed connection cannot be
 * reported through it.
 */
public interface RoomUpdateListener {

    /** Every participant of the room is connected. */
    void onRoomConnected(Room room);

    /** Another participant left the room. */
    void onPeerLeft(Room room);

    /** A message addressed to the app's participant. */
    void onRealTimeMessageReceived(RealTimeMessage message);
}
