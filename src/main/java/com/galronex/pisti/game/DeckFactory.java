/*
 * Builds the standard 52-card deck as a Stack of Card objects, each with a rank from 1 to 13, a
 * numeric suit code and a drawable resource. Both public methods fill the deck through the four
 * private helpers in the same order: clubs, diamonds, spades, hearts. createShuffledDeck then
 * reshuffles until the fourth card from the top is not a jack, while createDeck returns the cards
 * in their fixed fill order.
 */
package com.galronex.pisti.game;

import com.galronex.pisti.R;
import com.galronex.pisti.model.Card;

import java.util.Collections;
import java.util.Stack;

public class DeckFactory {

    /**
     * Pop takes cards from the end of the Stack. The four-card initial pile therefore takes
     * indices size-1 down to size-4, and the card at size-4 is dealt last onto the table, where it
     * becomes the visible top card.
     */
    public static Stack<Card> createShuffledDeck() {
        Stack<Card> deck = new Stack<Card>();

        addClubs(deck);
        addDiamonds(deck);
        addSpades(deck);
        addHearts(deck);

        // Reshuffles the whole deck until that card is not a jack. With 52 cards, the card checked
        // is index 48. Only 4 of the 52 cards are jacks, so a single pass usually succeeds.
        do {
            Collections.shuffle(deck);
            Collections.shuffle(deck);
            Collections.shuffle(deck);
        } while (deck.get(deck.size() - 4).isJack()); // the top card of the initial pile must not be a jack

        return deck;
    }

    /**
     * Clubs use suit code 3. Each suit is pushed from two up to king, then ace with rank 1, so the
     * ace sits above the king in the stack.
     */
    private static void addClubs(Stack<Card> deck) {
        deck.push(new Card(2, 3, R.drawable.clubs_two));
        deck.push(new Card(3, 3, R.drawable.clubs_three));
        deck.push(new Card(4, 3, R.drawable.clubs_four));
        deck.push(new Card(5, 3, R.drawable.clubs_five));
        deck.push(new Card(6, 3, R.drawable.clubs_six));
        deck.push(new Card(7, 3, R.drawable.clubs_seven));
        deck.push(new Card(8, 3, R.drawable.clubs_eight));
        deck.push(new Card(9, 3, R.drawable.clubs_nine));
        deck.push(new Card(10, 3, R.drawable.clubs_ten));
        deck.push(new Card(11, 3, R.drawable.clubs_jack));
        deck.push(new Card(12, 3, R.drawable.clubs_queen));
        deck.push(new Card(13, 3, R.drawable.clubs_king));
        deck.push(new Card(1, 3, R.drawable.clubs_ace));
    }

    /**
     * Returns the same 52 cards unshuffled. The last element, and so the first card popped, is the
     * hearts ace, because addHearts runs last.
     */
    public static Stack<Card> createDeck() {
        Stack<Card> deck = new Stack<Card>();

        addClubs(deck);
        addDiamonds(deck);
        addSpades(deck);
        addHearts(deck);

        return deck;
    }

    /**
     * Diamonds use suit code 2, in the same rank order as clubs.
     */
    private static void addDiamonds(Stack<Card> deck) {
        deck.push(new Card(2, 2, R.drawable.diamonds_two));
        deck.push(new Card(3, 2, R.drawable.diamonds_three));
        deck.push(new Card(4, 2, R.drawable.diamonds_four));
        deck.push(new Card(5, 2, R.drawable.diamonds_five));
        deck.push(new Card(6, 2, R.drawable.diamonds_six));
        deck.push(new Card(7, 2, R.drawable.diamonds_seven));
        deck.push(new Card(8, 2, R.drawable.diamonds_eight));
        deck.push(new Card(9, 2, R.drawable.diamonds_nine));
        deck.push(new Card(10, 2, R.drawable.diamonds_ten));
        deck.push(new Card(11, 2, R.drawable.diamonds_jack));
        deck.push(new Card(12, 2, R.drawable.diamonds_queen));
        deck.push(new Card(13, 2, R.drawable.diamonds_king));
        deck.push(new Card(1, 2, R.drawable.diamonds_ace));
    }

    /**
     * Spades use suit code 0.
     */
    private static void addSpades(Stack<Card> deck) {
        deck.push(new Card(2, 0, R.drawable.spades_two));
        deck.push(new Card(3, 0, R.drawable.spades_three));
        deck.push(new Card(4, 0, R.drawable.spades_four));
        deck.push(new Card(5, 0, R.drawable.spades_five));
        deck.push(new Card(6, 0, R.drawable.spades_six));
        deck.push(new Card(7, 0, R.drawable.spades_seven));
        deck.push(new Card(8, 0, R.drawable.spades_eight));
        deck.push(new Card(9, 0, R.drawable.spades_nine));
        deck.push(new Card(10, 0, R.drawable.spades_ten));
        deck.push(new Card(11, 0, R.drawable.spades_jack));
        deck.push(new Card(12, 0, R.drawable.spades_queen));
        deck.push(new Card(13, 0, R.drawable.spades_king));
        deck.push(new Card(1, 0, R.drawable.spades_ace));
    }

    /**
     * Hearts use suit code 1, and their cards end up on top of the deck.
     */
    private static void addHearts(Stack<Card> deck) {
        deck.push(new Card(2, 1, R.drawable.hearts_two));
        deck.push(new Card(3, 1, R.drawable.hearts_three));
        deck.push(new Card(4, 1, R.drawable.hearts_four));
        deck.push(new Card(5, 1, R.drawable.hearts_five));
        deck.push(new Card(6, 1, R.drawable.hearts_six));
        deck.push(new Card(7, 1, R.drawable.hearts_seven));
        deck.push(new Card(8, 1, R.drawable.hearts_eight));
        deck.push(new Card(9, 1, R.drawable.hearts_nine));
        deck.push(new Card(10, 1, R.drawable.hearts_ten));
        deck.push(new Card(11, 1, R.drawable.hearts_jack));
        deck.push(new Card(12, 1, R.drawable.hearts_queen));
        deck.push(new Card(13, 1, R.drawable.hearts_king));
        deck.push(new Card(1, 1, R.drawable.hearts_ace));
    }

}
