package com.galronex.pisti.animation.core;

/**
 * Any animation sequence must be straight forward
 *
 */
public interface Animatable {
    /**
     * Animations must always run on the main ui thread when this
     * function is called.
     */
    void start();
}
