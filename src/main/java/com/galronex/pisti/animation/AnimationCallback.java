package com.galronex.pisti.animation;

/**
 * Animation callback for the card animations
 *
 */
public interface AnimationCallback {
    /**
     * This will always run on main ui thread!
     */
    public void onStart();

    /**
     * This will always run on main ui thread!
     */
    public void onEnd();
}
