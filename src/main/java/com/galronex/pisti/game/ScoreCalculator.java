package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Calculates scores from Stack<Card> and table cards
 */
public class ScoreCalculator {

    /**
     * Calculates total, pishti and super pishti score
     * @param cards cards collected by a player in one take, this can indicate both Player or CPU
     */
    public static Map<String, Integer> calculateScores(Stack<Card> cards) {
        // Scores one take only; the caller adds the results to the player's running totals.
        int score = 0;
        int pishti = 0;
        int superPishti = 0;

        // clac points from given cards    
        for (Card card : cards) {
            score = score + card.getPoints();
        }

        // check for a pishti and calculate its score
        if (cards.size() == 2) {
            Card c1 = cards.get(0);
            Card c2 = cards.get(1);

            if (c1.hasSameValue(c2)) { // pishti define
                // Equal values make both cards jacks or neither, so the else branch means two
                // jacks: 20 points instead of 10.
                if (false == c1.isJack() || false == c2.isJack()) { // if both are not jacks simple pishti
                    score = score + 10;
                    pishti = 10;
                } else { // both jacks: super pishti
                    score = score + 20;
                    superPishti = 20;
                }
            }
        }

        // collect the results
        Map<String, Integer> scores = new HashMap<String, Integer>();
        // Player reads these three keys by name and unboxes them, so a missing key would throw
        // there.
        scores.put("TOTAL_SCORE", score);
        scores.put("PISHTI_SCORE", pishti);
        scores.put("SUPER_PISHTI_SCORE", superPishti);

        return scores;
    }

}
