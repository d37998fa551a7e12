package com.galronex.pisti.fragments;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.animation.core.CardAnimation;
import com.galronex.pisti.cards.CardTable;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {

    RootActivity activity;

    @Test
    public void aWholeGameFromTheMainScreenToGameOverAndPlayAgain() {
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.single_player).performClick();
        idle();
        activity.findViewById(R.id.init_game).performClick();
        idle();
        CardTable table = activity.findViewById(R.id.cardTable);
        // dealt cards land in their rows' places: the player's along the bottom, the computer's
        // along the top (a card the computer has played lies lower)
        int width = ScreenUtils.getCardWidth(activity), centre = CardAnimation.tableWidth / 2;
        for (CardView card : hand(table)) {
            assertEquals(0, (card.getLeftMargin() - (centre - 2 * width - 30)) % width);
        }
        for (int i = 0; i < table.getChildCount(); i++) {
            if (table.getChildAt(i) instanceof CardView) {
                CardView card = (CardView) table.getChildAt(i);
                if (card.getCardOwner() == 2 && card.getTopMargin() == 0) {
                    // Computer slots step by two thirds of a width from centre - 1.5 * width. With
                    // width 100 and centre 500 that is 350, 416, 482, 548.
                    assertEquals(0, (card.getLeftMargin() - (centre - (int) (1.5 * width))) % (width / 3 * 2));
                }
            }
        }

        // six deals of four; the computer answers each card, so a new deal comes after every fourth
        for (int move = 0; move < 24; move++) {
            List<CardView> hand = hand(table);
            // The hand shrinks 4, 3, 2, 1 within each deal.
            assertEquals(4 - move % 4, hand.size());
            long now = SystemClock.uptimeMillis();
            // An up event alone is enough to play a card; no down event is sent.
            hand.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            idle();
        }

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.deck).getVisibility());
        int points = number(R.id.player_score), cards = number(R.id.player_cards);
        int computerPoints = number(R.id.opponent_score), computerCards = number(R.id.opponent_cards);
        // every card is taken; the points are the cards' 13, the 3 for more cards and pishtis of 10 or 20
        assertEquals(52, cards + computerCards);
        assertTrue(points + computerPoints >= 16);
        assertEquals(0, (points + computerPoints - 16) % 10);
        // Equal points are settled by more cards. Equal points and equal cards count as the
        // computer's.
        boolean won = points > computerPoints || points == computerPoints && cards > computerCards;
        String winner = activity.getString(won ? R.string.you : R.string.computer);
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith(winner + " "));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Play again deals a fresh hand of four and brings the deck back.
        assertEquals(4, hand(table).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deck).getVisibility());
        // counted afresh: nothing yet, or the table's five if the computer opened with a take
        assertTrue(number(R.id.player_cards) + number(R.id.opponent_cards) <= 5);
    }

    void idle() {
        // idle() alone would not advance the clock. Ten seconds lets animations and the computer's
        // answer finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    int number(int id) {
        // parseInt throws if a counter shows anything but a number.
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    /** The player's cards a touch can play: dealt to the player and not played yet. */
    static List<CardView> hand(CardTable table) {
        List<CardView> hand = new ArrayList<CardView>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            // A played card is disabled, so enabled player cards are the ones still in hand.
            if (child instanceof CardView && ((CardView) child).getCardOwner() == 1 && child.isEnabled()) {
                hand.add((CardView) child);
            }
        }
        return hand;
    }
}
