/*
 * Sends collected cards to a fanned row along the top edge. Each card lands two thirds of a card
 * width to the right of the one before, tracked by a static offset. The move and vibrate modes
 * translate the card; start, end and repeat do nothing.
 */
package com.galronex.pisti.animation.core;

import android.content.Context;

import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.model.Position;

/**
 * A simple pile destroyer animation
 *
 */
public class DiscardAnimation extends CardAnimation {
    private static int offset;

    public DiscardAnimation(Context context, CardView card,
                            int mode, AnimationCallback callback) {
        super(context, card, mode, callback);
    }

    private Position computePosition(CardView view) {
        // Example: with tableWidth 1000, card width 90 and offset 0, the x position is 500 - 135 +
        // 0 = 365.
        int offX = tableWidth / 2 - (int) (3 * view.getCardWidth() / 2.0) + offset;
        int offY = 0;
        // Integer division comes before doubling. A card width of 100 gives a step of 66, and a
        // width of 90 gives 60.
        int offStep = (view.getCardWidth() / 3) * 2;
        offset += offStep;
        return new Position(offX, offY);
    }

    static {
        offset = 0;
    }

    public static void resetOffset() {
        offset = 0;
    }

    @Override
    protected void animateStart() {

    }

    @Override
    protected void animateEnd() {

    }

    @Override
    protected void animateRepeat() {

    }

    @Override
    protected void animateMove() {
        Position p = computePosition(card);
        int x = p.getX() - card.getLeftMargin();
        int y = p.getY() - card.getTopMargin();
        // The card stays disabled after it arrives.
        runTranslation(card, 0, 0, x, y, false, false);
    }

    @Override
    protected void shakeRandom() {
        // Subtracts the same step that computePosition adds, then shakes the card near the table
        // center.
        offset -= ((card.getCardWidth() / 3) * 2);
        super.shakeRandom();
    }
}
