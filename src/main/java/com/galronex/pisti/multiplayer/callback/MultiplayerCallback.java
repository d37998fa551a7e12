package com.galronex.pisti.multiplayer.callback;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.model.Card;

import java.util.Stack;

/**
 * Declares receiver-side notifications, each carrying one value: opponent id, final score, scores,
 * a new-round flag, player or opponent departure, opponent move, chat text and the initial deck.
 */
public interface MultiplayerCallback {

    void onOpponentIdReceived(String opponentId);

    void setFinalScore(int finalScore);

    void onScoresUpdated(GameScores scores);

    void onNewRound(boolean newRound);

    void onPlayerLeft();

    void onOpponentLeft();

    void onOpponentMove(Card card);

    void onChatMessageReceived(String message);

    void onScoresReceived(GameScores scores);

    void onInitialDeck(Stack<Card> deck);

}
