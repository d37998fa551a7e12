package com.galronex.pisti.animation.core;

import android.content.Context;
import android.view.animation.TranslateAnimation;

import com.galronex.pisti.R;
import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.cards.CardView;

import java.util.Random;

/**
 * Card Animator class.
 * <p/>
 * It will provide a simple matrix translation to the view during the
 * card animation.
 * <p/>
 * This class isn't suitable if you would like to use the single animation on
 * other views than card views. This is because of animation listeners and positions
 * applied to the animations.
 */

public abstract class CardAnimation implements Animatable {

    /**
     * The mode passed to the constructors picks one of these; any other value makes start throw.
     */
    private static final int ANIM_TYPE_MOVE = 1;
    private static final int ANIM_TYPE_START = 2;
    private static final int ANIM_TYPE_VIBRATE = 3;
    private static final int ANIM_TYPE_REPEAT = 4;
    private static final int ANIM_TYPE_END = 5;

    /**
     * Must be set to the table size before any translation runs; runTranslation throws while
     * either one is 0.
     */
    public static int tableWidth = 0;
    public static int tableHeight = 0;

    public static int animationMode = 1;

    final Context context;

    protected final CardView card;

    private final int type;

    private final int topShift;

    private final int maxOffsetY;
    private final int maxOffsetX;

    protected AnimationCallback callback;

    /**
     * Constructs an animation type for {@link com.galronex.pisti.cards.CardView}
     *
     * @param context - the activity held context
     * @param card    - the card to be animated
     * @param type    - animation type
     */
    protected CardAnimation(Context context, CardView card, int type) {
        this.context = context;
        this.card = card;
        this.type = type;

        topShift = context.getResources().getInteger(R.integer.single_animation_top_shift);
        maxOffsetY = context.getResources().getInteger(R.integer.maximum_card_offset_y);

        maxOffsetX = context.getResources().getInteger(R.integer.maximum_card_offset_x);

    }

    protected CardAnimation(Context context, CardView card, int type, AnimationCallback callback) {
        this(context, card, type);
        this.callback = callback;
    }


    @Override
    public void start() {
        switch (type) {
            case ANIM_TYPE_MOVE:
                animateMove();
                break;
            case ANIM_TYPE_START:
                animateStart();
                break;
            case ANIM_TYPE_VIBRATE:
                shakeRandom();
                break;
            case ANIM_TYPE_REPEAT:
                animateRepeat();
                break;
            case ANIM_TYPE_END:
                animateEnd();
                break;
            default:
                throw new IllegalArgumentException("Bad Animation type!");
        }

    }

    /**
     * Runs a simple translation animation on a specified view
     *
     * @param view
     * @param offX
     * @param offY
     * @param toX
     * @param toY
     */
    protected final void runTranslation(CardView view, int offX, int offY, int toX, int toY,
                                        boolean enabledAfterAnimation, boolean enabledBeforeAnimation) {


        // Checked on every run because all the positions come from these static sizes.
        if (tableWidth == 0 || tableHeight == 0) {
            throw new IllegalStateException("Did you forget to provide card table width and height?");
        }

        float offsetX, offsetY;
        offsetX = toX;
        offsetY = toY;

        // The animation only draws the move; the real position is set by the listener on end by
        // changing the margins.
        TranslateAnimation animation = new TranslateAnimation(offX, offsetX, offY, offsetY);

        CardAnimationListener listener = new CardAnimationListener(
                this, view, toX, toY, enabledAfterAnimation);

        animation.setAnimationListener(listener);
        animation.setDuration(context.getResources().getInteger(R.integer.animation_time));

        view.startAnimation(animation);
    }

    protected abstract void animateStart();

    protected abstract void animateEnd();

    protected abstract void animateRepeat();

    protected abstract void animateMove();

    /**
     * Picks a random spot within plus or minus maxOffset of the table center, taken as relative to
     * the card's current margins.
     */
    protected void shakeRandom() {
        int offX = tableWidth / 2 - card.getCardWidth() / 2;
        int offY = tableHeight / 2 - card.getCardHeight() / 2 + topShift;
        Random r = new Random();
        // Gives a value in [c - max, c + max] inclusive: nextInt(2*max + 1) plus the lower bound.
        // A negative maxOffsetX makes nextInt throw.
        offX = r.nextInt((offX + maxOffsetX) - (offX - maxOffsetX) + 1) + (offX - maxOffsetX);
        offY = r.nextInt((offY + maxOffsetY) - (offY - maxOffsetY) + 1) + (offY - maxOffsetY);
        offX -= card.getLeftMargin();
        offY -= card.getTopMargin();
        runTranslation(card, 0, 0, offX, offY, false, false);
    }

}
