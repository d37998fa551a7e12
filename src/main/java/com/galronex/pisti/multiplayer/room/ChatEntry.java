package com.galronex.pisti.multiplayer.room;

/**
 * Ties a chat message to the side of the table that sent it.
 */
public class ChatEntry {

    private final PlayerSide side;

    private final String message;

    /**
     * Both values are kept as given; null is not checked.
     */
    public ChatEntry(PlayerSide side, String message) {
        this.side = side;
        this.message = message;
    }
}
