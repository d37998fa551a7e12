package com.galronex.pisti.multiplayer.room;

/**
 * Which side of the table a player slot belongs to.
 */
public enum PlayerSide {
    PLAYER,OPPONENT
}
