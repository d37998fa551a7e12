package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules that need no Android: scoring a take, the computer's choice, the shuffled deck. */
public class GameRulesTest {

    /**
     * Shared with GameManagerTest through static imports.
     */
    static final int SPADES = 0, HEARTS = 1, DIAMONDS = 2, CLUBS = 3;

    static Card card(int value, int suit) {
        return new Card(value, suit, 0);
    }

    /**
     * The last card given ends on top of the stack, which is how the taking card is passed below.
     */
    static Stack<Card> take(Card... cards) {
        Stack<Card> table = new Stack<Card>();
        table.addAll(Arrays.asList(cards));
        return table;
    }

    @Test
    public void takesScoreCardPointsPishtiAndSuperPishti() {
        final List<String> events = new ArrayList<String>();
        Player player = new Player();
        player.setListener(new PlayerListener() {
            public void onPishti() { events.add("pishti"); }
            public void onSuperPishti() { events.add("super"); }
        });

        // aces 1, the two of clubs 2, the ten of diamonds 3, others 0
        player.collectCards(take(card(1, HEARTS), card(2, CLUBS), card(10, DIAMONDS), card(10, HEARTS), card(2, SPADES)));
        // 1 + 2 + 3 + 0 + 0 = 6.
        assertEquals(6, player.getTotalScore());
        // a single card taken by a match: 10
        player.collectCards(take(card(5, HEARTS), card(5, SPADES)));
        // 6 + 10 = 16, and the five of hearts carries no card points.
        assertEquals(16, player.getTotalScore());
        // a single card taken by a jack is no pishti: the jack's 1
        player.collectCards(take(card(5, CLUBS), card(11, CLUBS)));
        // 16 + 1 = 17.
        assertEquals(17, player.getTotalScore());
        // a single jack taken by a jack: 20 and the jacks' 2
        player.collectCards(take(card(11, HEARTS), card(11, SPADES)));
        // 17 + 20 + 2 = 39.
        assertEquals(39, player.getTotalScore());

        assertEquals(10, player.getPishtiScore());
        assertEquals(20, player.getSuperPishtiScore());
        // 5 + 2 + 2 + 2 cards taken.
        assertEquals(11, player.getWonCount());
        assertEquals(Arrays.asList("pishti", "super"), events);
    }

    @Test
    public void computerPlaysAMatchThenAJackThenANonJack() {
        List<Card> hand = new ArrayList<Card>(Arrays.asList(
                card(11, DIAMONDS), card(9, HEARTS), card(11, CLUBS), card(4, SPADES), card(7, CLUBS)));

        // Each playCard removes its card from hand, so these calls share one shrinking hand: the
        // nine, then the first jack, then the four.
        assertEquals(card(9, HEARTS), new OpponentStrategy(card(9, CLUBS), hand).playCard());
        assertEquals(card(11, DIAMONDS), new OpponentStrategy(card(5, CLUBS), hand).playCard());
        // nothing to match: a non-jack
        assertEquals(card(4, SPADES), new OpponentStrategy(null, hand).playCard());
        // Only the cards never played remain, in their order.
        assertEquals(Arrays.asList(card(11, CLUBS), card(7, CLUBS)), hand);
    }

    @Test
    public void shuffledDeckHoldsAll52AndNeverTurnsAJackUpOnTheTable() {
        // The deck is random each time, so one deck could pass by chance.
        for (int i = 0; i < 300; i++) {
            Stack<Card> deck = DeckFactory.createShuffledDeck();
            // 52 distinct cards by Card's equals and hashCode.
            assertEquals(52, new HashSet<Card>(deck).size());
            // the table takes the first four cards off the top, the fourth face up
            deck.pop();
            deck.pop();
            deck.pop();
            // The fourth pop is the table's face-up card.
            assertFalse(deck.pop().isJack());
        }
    }
}
