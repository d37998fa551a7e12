package com.galronex.pisti.model;

/**
 * Model representing a view position in the ui
 */
public class Position {

    private final int x;
    private final int y;

    /**
     * Coordinates are plain pixel values, and negative values are allowed.
     */
    public Position(int x, int y) {

        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
