package com.galronex.pisti.multiplayer.callback;

import com.galronex.pisti.model.Card;

import java.util.List;

/**
 * Events raised by MultiplayerGameManager: deals, collections with scores and counts as strings,
 * table clears, round results (101 player leads, 102 opponent leads, 103 draw), next round,
 * automatic moves and opponent cards.
 */
public interface GameCallback {

    void onCardsDealt(List<Card> playerCards, List<Card> opponentCards, boolean stackEmpty);

    void onCardsCollected(List<Card> tableCards, String playerTotalScore, String playerCollectedCardCount,
                          String opponentTotalScore, String opponentCollectedCardCount, boolean revealPile,
                          boolean toPlayer);

    void onTableCleared();

    void onRoundScored(int result, int totalScore, int pishtiScore, int superPishtiScore);

    void onNextRound();

    void onAutoMove(Card card);

    void onOpponentCardPlayed(Card card, boolean collectedCards);

}
