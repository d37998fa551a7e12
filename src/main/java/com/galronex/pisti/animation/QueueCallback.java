/*
 * Moves the AnimationManager's queue forward when an animation ends. On end it removes the
 * finished head and starts the next entry, then passes both events on to an optional wrapped
 * callback. The manager only starts an entry itself when the queue was empty, so each later queued
 * animation is started from here.
 */
package com.galronex.pisti.animation;

import android.util.Log;

/**
 * A callback class which will remove the on going animation
 * and start to next one until the queue is empty
 *
 */
public class QueueCallback implements AnimationCallback {

    final AnimationManager manager;

    private final boolean removeFromQueue;
    private final AnimationCallback next;


    /**
     * Removes from the queue on end and wraps no other callback.
     */
    public QueueCallback(AnimationManager manager) {
        this.manager = manager;
        this.removeFromQueue = true;
        next = null;
    }

    /**
     * If removeFromQueue is false, the queue is left alone and only the wrapped callback is
     * notified. This fits animations that were started directly rather than queued.
     */
    public QueueCallback(AnimationManager manager, boolean removeFromQueue, AnimationCallback next) {
        this.manager = manager;
        this.removeFromQueue = removeFromQueue;
        this.next = next;
    }

    @Override
    public void onStart() {
        if (next != null) {
            next.onStart();
        }
    }

    @Override
    public void onEnd() {

        if (removeFromQueue)
            try {
                // If the queue is already empty, for example after cancelAll, remove throws. The
                // error is logged, and next still receives onEnd.
                manager.animationQueue.remove();
                if (!manager.animationQueue.isEmpty())
                    manager.animationQueue.peek().start();
            } catch (Exception e) {
                Log.e("Animation Manager", "animationQueue is null");
            }


        if (next != null) {
            next.onEnd();
        }
    }
}
