package com.galronex.pisti.multiplayer.room;

/**
 * Which side of the table a chat entry comes from.
 */
public enum PlayerSide {
    PLAYER,OPPONENT
}
