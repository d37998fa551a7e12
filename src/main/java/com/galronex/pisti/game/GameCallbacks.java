package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import java.util.List;

/**
 * Hooks the game logic calls to drive the display; every call is made synchronously from inside
 * GameManager moves.
 */
public interface GameCallbacks {

    /**
     * Called when the game has ended
     *
     * @param winner      result code of the game
     * @param score       total score of the human player
     * @param pishti      pishti score of the human player
     * @param superPishti super pishti score of the human player
     */
    void showGameEnd(int winner, int score, int pishti, int superPishti);

    /**
     * Informs the board about the opponent's move.
     *
     * @param card   The card the opponent played
     * @param collected whether the cards on the table are collected by this move
     */
    void showOpponentMove(Card card, boolean collected);

    /**
     * Collects all cards in board.
     *
     * @param cardList              cards to collect
     * @param playerTotalScore      total score of the human player
     * @param playerWonCardCount    number of cards won by the human player
     * @param opponentTotalScore    total score of the opponent
     * @param opponentWonCardCount  number of cards won by the opponent
     * @param revealPile            show the initial pile's hidden cards before they are taken
     * @param toPlayer              the cards go to the human player's side
     */
    void showCollectedCards(List<Card> cardList, String playerTotalScore, String playerWonCardCount, String opponentTotalScore, String opponentWonCardCount, boolean revealPile, boolean toPlayer);

    /**
     * Deal cards to GUI display
     *
     * @param playerHands   player hand cards
     * @param opponentHands bot hand cards
     * @param deckEmpty whether the deck is empty after this deal
     */
    void showDealtCards(List<Card> playerHands, List<Card> opponentHands, boolean deckEmpty);

    /**
     * Called when Player's turn
     */
    void requestHumanMove();

}
