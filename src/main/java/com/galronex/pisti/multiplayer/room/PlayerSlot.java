package com.galronex.pisti.multiplayer.room;

/**
 * Ties a player id to the side of the table it plays on.
 */
public class PlayerSlot {

    private final PlayerSide side;

    private final String playerId;

    public PlayerSlot(PlayerSide side, String playerId) {
        this.side = side;
        this.playerId = playerId;
    }
}
