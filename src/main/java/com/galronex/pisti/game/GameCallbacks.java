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
     * @param WINNER      result code of the game
     * @param SCORE       total score of the human player
     * @param pishti      pishti score of the human player
     * @param superPishti super pishti score of the human player
     */
    void showGameEnd(int WINNER, int SCORE, int pishti, int superPishti);

    /**
     * Informs the board about the opponent's move.
     *
     * @param card   The card the opponent played
     * @param pishti whether the cards on the table are collected by this move
     */
    void showOpponentMove(Card card, boolean pishti);

    /**
     * Collects all cards in board.
     *
     * @param cardList              cards to collect
     * @param playerPishtiCount     total score of the human player
     * @param playerWonCardCount    number of cards won by the human player
     * @param opponentPishtiCount   total score of the opponent
     * @param opponentWonCardCount  number of cards won by the opponent
     * @param updatePlayerScore     update Player score
     * @param updateOpponentScore   update BOT score
     */
    void showCollectedCards(List<Card> cardList, String playerPishtiCount, String playerWonCardCount, String opponentPishtiCount, String opponentWonCardCount, boolean updatePlayerScore, boolean updateOpponentScore);

    /**
     * Deal cards to GUI display
     *
     * @param playerHands   player hand cards
     * @param opponentHands bot hand cards
     * @param showCenter2Cards whether the deck is empty after this deal
     */
    void showDealtCards(List<Card> playerHands, List<Card> opponentHands, boolean showCenter2Cards);

    /**
     * Called when Player's turn
     */
    void requestHumanMove();

}
