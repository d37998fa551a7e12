package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Handles player moves, points result etc.
 */
public class Player {
    /**
     * Holds cards in hand and cards won; scores add up across collections until the object is
     * replaced.
     */
    private final ArrayList<Card> hand;
    private final ArrayList<Card> wonCards;
    private int totalScore;         // total score
    private int pishtiScore;        // pishti score
    private int superPishtiScore;   // super pishti score
    private PlayerListener listener;

    /**
     * Constructs Player
     */
    public Player() {
        hand = new ArrayList<Card>();
        wonCards = new ArrayList<Card>();
    }

    /**
     * Clears won cards and leaves the hand untouched.
     */
    public void clearWonCards() {
        wonCards.clear();
    }

    /**
     * Adds score to total points
     * @param score points to be added to total score
     */
    public void addScore(int score) {
        totalScore += score;
    }

    /**
     * Sets player listener
     * @param listener
     */
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Deals hand to player assumes hand is empty
     * otherwise throws illegal state exception
     * @param newHand new player hand
     */
    public void dealHand(List<Card> newHand) {
        // Refuses a new deal while cards remain, so deals must wait until the hand is played out.
        if (!hand.isEmpty()) {
            throw new IllegalStateException();
        }
        hand.addAll(newHand);
    }


    /**
     * Adds cards to player possessions
     * @param tableCards
     */
    public void collectCards(Stack<Card> tableCards) {
        // Copies the table cards before scoring; the caller clears the table afterwards, so won
        // cards stay.
        wonCards.addAll(tableCards);
        Map<String, Integer> scores = ScoreCalculator.calculateScores(tableCards);

        totalScore += scores.get("TOTAL_SCORE");

        int pishti = scores.get("PISHTI_SCORE");
        pishtiScore += pishti;

        int superPishti = scores.get("SUPER_PISHTI_SCORE");
        superPishtiScore += superPishti;

        // Listeners get one event per collection, fired only when that take scored a pishti or
        // super pishti.
        if (listener != null) {
            if (pishti != 0) {
                listener.onPishti();
            }
            if (superPishti != 0) {
                listener.onSuperPishti();
            }
        }
    }

    /**
     * Resets player hand and won cards
     */
    public void reset() {
        // Scores are not reset here; only the card lists are cleared.
        hand.clear();
        wonCards.clear();
    }

    /**
     * Returns won card count
     * @return
     */
    public int getWonCount() {
        return wonCards.size();
    }

    /**
     * Returns player hand
     * @return
     */
    public List<Card> getHand() {
        return hand;
    }

    /**
     * Returns total score to player
     * @return
     */
    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Pishti points won, 10 per pishti: two pishtis give 20
     * @return
     */
    public int getPishtiScore() {
        return pishtiScore;
    }

    /**
     * Super pishti points won
     * @return
     */
    public int getSuperPishtiScore() {
        return superPishtiScore;
    }

    /**
     * Returns if its player hand is empty
     * @return
     */
    public boolean isHandEmpty() {
        return hand.isEmpty();
    }
}
