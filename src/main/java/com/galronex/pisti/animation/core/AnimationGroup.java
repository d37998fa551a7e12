package com.galronex.pisti.animation.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member starts in the same call, so the members run side by side and not in sequence.
 */
public class AnimationGroup implements Animatable {

    private final List<CardAnimation> animations;

    public AnimationGroup() {
        animations = new ArrayList<CardAnimation>();
    }

    @Override
    public void start() {
        // Callbacks on the members decide how the group leaves the animation queue; the group
        // gives no end signal of its own.
        for (CardAnimation e : animations) {
            e.start();
        }
    }

    /**
     * Adds an animation to the animation group
     *
     * @param animation - animation to be added to group
     */
    public void addAnimation(CardAnimation animation) {
        animations.add(animation);
    }

    public int size() {
        return animations.size();
    }
}
