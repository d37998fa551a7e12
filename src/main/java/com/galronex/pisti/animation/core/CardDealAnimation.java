/*
 * Slides dealt cards into a row along the bottom of the table, one card width further right per
 * move. The position comes from a static offset shared by every deal animation. The start, end and
 * repeat modes slide the card by a fixed 1000 pixels.
 */
package com.galronex.pisti.animation.core;

import android.content.Context;

import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.model.Position;

/**
 * This is the helper animator class for all the dealing
 * animations
 * <p/>
 * It can only deal the cards one by one if the view has enough room
 */
public class CardDealAnimation extends CardAnimation {

    /**
     * The offset is shared by all instances. It grows with each move and goes back to zero through
     * resetOffset.
     */
    private static int offset;

    private Position computePosition(CardView view) {
        // Example: with tableWidth 1000, card width 100 and offset 0, the x position is 500 - 200
        // + 0 - 30 = 270. The next card gets 370.
        int offsetX = tableWidth / 2 - 2 * view.getCardWidth() + offset - 30;
        int offsetY = tableHeight - view.getCardHeight() - 15;
        // The offset moves forward when the animation starts, not when it is built.
        offset += view.getCardWidth();
        return new Position(offsetX, offsetY);
    }

    public CardDealAnimation(Context context, CardView card, int mode, AnimationCallback callback) {
        super(context, card, mode, callback);
    }

    public static void resetOffset() {
        offset = 0;
    }

    protected void animateStart() {
        runTranslation(card, 0, 0, 1000, 0, true, false);
    }

    protected void animateEnd() {
        runTranslation(card, 0, 0, 0, -1000, true, true);
    }

    protected void animateRepeat() {
        runTranslation(card, 0, 0, 0, 1000, true, false);
    }

    protected void animateMove() {
        Position p = computePosition(card);
        // Turns the target position into a translation measured from the card's current margins.
        int x = p.getX() - card.getLeftMargin();
        int y = p.getY() - card.getTopMargin();
        runTranslation(card, 0, 0, x, y, true, false);

    }

    @Override
    protected void shakeRandom() {
        // Takes back one card width before the base class shakes the card. After a shake, the next
        // move lands one slot further left.
        offset -= card.getCardWidth();
        super.shakeRandom();
    }
}
