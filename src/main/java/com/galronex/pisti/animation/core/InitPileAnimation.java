/*
 * Lays the opening cards into a fanned row around the table center. Each card goes two thirds of a
 * card width to the right of the one before, using a static offset, and the row is shifted down by
 * the init_pile_top_shift resource. The start mode lifts the card 60 pixels, and the end and
 * repeat modes do nothing.
 */
package com.galronex.pisti.animation.core;

import android.content.Context;

import com.galronex.pisti.R;
import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.model.Position;

/**
 * In this kind of animation, the card element is sent to
 * the pile region of the center.
 */
public class InitPileAnimation extends CardAnimation {

    /**
     * Shared by every instance and advanced on each move. AnimationManager.resetAnimationCounters
     * puts it back to zero.
     */
    private static int offset = 0;

    private final int pileTopShift;

    public InitPileAnimation(Context context, CardView card,
                             int animationMode, AnimationCallback callback) {
        super(context, card, animationMode, callback);

        pileTopShift = context.getResources().getInteger(R.integer.init_pile_top_shift);
    }

    /**
     * Used when the element count of the pile might change
     */
    public static void resetOffset() {
        offset = 0;
    }

    private void moveToPile() {
        Position p = computeNextPosition();
        // The target is absolute, so the current margins are subtracted to get the translation.
        int oX = p.getX() - card.getLeftMargin();
        int oY = p.getY() - card.getTopMargin();
        runTranslation(card, 0, 0, oX, oY, false, false);
    }

    private Position computeNextPosition() {
        int offStep = (card.getCardWidth() / 3) * 2;
        // Example: with tableWidth 1000, card width 90 and offset 0, the x position is 500 - 135 -
        // 30 = 335. The step is (90/3)*2 = 60, so the next card goes at 395.
        int oX = tableWidth / 2 - (int) (3 * card.getCardWidth() / 2.0) + offset - 30;
        // Centers the card vertically, then adds the pile shift.
        int oY = tableHeight / 2 - card.getCardHeight() / 2 + pileTopShift;
        offset += offStep;
        return new Position(oX, oY);
    }

    @Override
    protected void animateStart() {
        runTranslation(card, 0, 0, 0, -60, false, false);
    }

    @Override
    protected void animateEnd() {

    }

    @Override
    protected void animateRepeat() {

    }

    @Override
    public void animateMove() {
        moveToPile();
    }
}
