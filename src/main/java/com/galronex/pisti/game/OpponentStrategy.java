package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import java.util.List;

/**
 * Provides decision making to play card similar to player's
 */
public class OpponentStrategy {

    /**
     * tableCard is the card to match, or null when there is nothing to match.
     */
    private final Card tableCard;
    private final List<Card> hand;

    /**
     * Constructs Bot strategy
     *
     * @param tableCard resting card on the table for pishti
     * @param hand      hand of opponent to play his move
     */
    public OpponentStrategy(Card tableCard, List<Card> hand) {
        // Keeps the player's own hand list, so playCard removes the card from the player's hand
        // directly.
        this.tableCard = tableCard;
        this.hand = hand;
    }

    /**
     * - Checks if you opponent has card same as table card
     * - given table card can be null if its first move.
     *
     * @return first card same with given tableCard
     */
    private Card chooseMatchingCard() {
        if (tableCard != null) {
            for (Card card : hand) {
                if (card.hasSameValue(tableCard)) {
                    return card;
                }
            }
            // Reached only with a table card and no value match; a jack then still collects the
            // table.
            return chooseSpecialCard();
        } else {
            // if there is no table card choose the default
            return chooseDefaultCard();
        }
    }

    private Card chooseSpecialCard() {

        for (Card card : hand) {
            if (card.isJack()) {
                return card;
            }
        }
        return chooseDefaultCard();
    }

    private Card chooseDefaultCard() {
        for (Card card : hand) {
            if (!card.isJack()) {
                return card;
            }
        }
        // Reached only when every card is a jack; an empty hand throws IndexOutOfBoundsException
        // here.
        return hand.get(0);
    }

    /**
     * Picks the appropriate card to throw to table
     * Chooses pishti, same number, special card(jack card) or any card
     *
     * @return appropriate card to be put on table
     */
    public Card playCard() {
        Card card = chooseMatchingCard();
        hand.remove(card);
        return card;
    }

}
