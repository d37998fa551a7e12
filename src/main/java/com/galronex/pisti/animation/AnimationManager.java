package com.galronex.pisti.animation;

import android.content.Context;

import com.galronex.pisti.animation.core.Animatable;
import com.galronex.pisti.animation.core.AnimationGroup;
import com.galronex.pisti.animation.core.CardAnimation;
import com.galronex.pisti.animation.core.CardDealAnimation;
import com.galronex.pisti.animation.core.DiscardAnimation;
import com.galronex.pisti.animation.core.InitPileAnimation;
import com.galronex.pisti.cards.CardView;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Manager class for the card animations
 * <p/>
 * <p/>
 * Animation chains can be formed using queueing mechanism
 */
public class AnimationManager {

    /**
     * Package-private so QueueCallback can pop the finished head and start the next one; the head
     * is always the animation that is running.
     */
    final Queue<Animatable> animationQueue;

    private static AnimationManager instance = null;
    private final Context context;

    /**
     * The context passed in on the first call is kept for the whole process, so later calls with
     * another context still use the first one.
     */
    private AnimationManager(Context context) {
        this.context = context;
        animationQueue = new LinkedList<Animatable>();
    }

    /**
     * @return the singleton AnimationManager instance
     */
    public static AnimationManager getInstance(Context context) {
        // The null check is outside the lock and is not repeated inside it, so two threads can
        // each build an instance; the last one written wins.
        if (instance == null) {
            synchronized (AnimationManager.class) {
                instance = new AnimationManager(context);
            }
        }
        return instance;
    }


    /**
     * Only an add to an empty queue starts the animation; later entries wait until QueueCallback
     * removes the head and starts the next. An animation whose callback does not pop the queue
     * stalls everything behind it.
     */
    private void enqueue(Animatable animation) {
        if (animationQueue.isEmpty()) {
            animationQueue.add(animation);
            animationQueue.peek().start();
        } else {
            animationQueue.add(animation);
        }
    }

    /**
     * Clears the animation queue and resets the animation counters
     */
    public void cancelAll() {
        // Clearing does not stop the animation already running; if its QueueCallback then calls
        // remove on the empty queue, it throws and is only logged.
        animationQueue.clear();
        resetAnimationCounters();
    }

    /**
     * Adds any type of animatable object to the animation queue
     * of the animation manager
     *
     * @param animation animation to be added to the queue
     */
    public void addAnimation(Animatable animation) {
        enqueue(animation);
    }

    /**
     * Plays a group of animations.
     *
     * @param animationGroup - group of animations to be run
     * @param enqueue        - if the group of animation will be run at the same time or added to the queue
     */
    public void playGroup(AnimationGroup animationGroup, boolean enqueue) {
        // An enqueued group counts as one entry, so the next queued item waits for whichever
        // callback pops the group.
        if (enqueue)
            enqueue(animationGroup);
        else
            animationGroup.start();
    }

    /**
     * Plays a simple animation over a view
     * the view will be displayed by the single animation parameters provided
     *
     * @param animation - animation object
     * @param enqueue   - if the animation will be added to queue or not.
     */
    public void playAnimation(CardAnimation animation, boolean enqueue) {

        // When not enqueued, it starts at once and runs beside the queue without waiting for it.
        if (enqueue)
            enqueue(animation);
        else
            animation.start();
    }

    /**
     * Plays the card dealing animation
     *
     * @param card     is the view which will be animated
     * @param mode     is the animation mode to play
     * @param callback is the call back event triggered when the animation ends
     * @param enqueued if it is enqueued to the work queue
     */
    public void playDealAnimation(CardView card, int mode,
                                  AnimationCallback callback, boolean enqueued) {
        CardAnimation animation = new CardDealAnimation(context, card, mode, callback);
        if (enqueued)
            enqueue(animation);
        else
            animation.start();
    }

    /**
     * Clears the animation queue
     */
    public void clearQueue() {
        animationQueue.clear();
    }

    /**
     * Plays the discard animation on the card view
     *
     * @param card     that will be animated
     * @param mode     is the animation mode to play
     * @param callback is the call back event triggered when the animation ends
     * @param enqueued if it is enqueued to the work queue
     */
    public void playCollectAnimation(CardView card, int mode,
                                     AnimationCallback callback, boolean enqueued) {
        CardAnimation animation = new DiscardAnimation(context, card, mode, callback);
        if (enqueued)
            enqueue(animation);
        else
            animation.start();
    }

    /**
     * Remove the animation offsets so that the added animations can start from the
     * beginning.
     */
    public void resetAnimationCounters() {
        // Each animation type keeps its own static offset, so all three must be reset together for
        // a new layout to start at the first slot.
        InitPileAnimation.resetOffset();
        CardDealAnimation.resetOffset();
        DiscardAnimation.resetOffset();

    }

    /**
     * Plays the card init pile animation on the card view
     *
     * @param card     that will be animated
     * @param mode     is the animation mode to play
     * @param callback is the call back event triggered when the animation ends
     * @param enqueued if it is enqueued to the work queue
     */
    public void playInitPileAnimation(CardView card, int mode,
                                      AnimationCallback callback, boolean enqueued) {
        CardAnimation animation = new InitPileAnimation(context, card, mode, callback);
        if (enqueued)
            enqueue(animation);
        else
            animation.start();
    }

    /**
     * @return true if animation queue is empty
     */
    public boolean isQueueEmpty() {
        return animationQueue.isEmpty();
    }
}
