package com.galronex.pisti.multiplayer.callback;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.model.Card;

import java.util.Stack;

/**
 * Receives decoded messages from the other device, one method per payload kind.
 */
public interface MultiplayerCallback {

    void onNameReceived(String name);

    void onIntReceived(int cardCount);

    void onScoresUpdated(GameScores scores);

    void onFlagReceived(boolean flag);

    void onStarted();

    void onFinished();

    void onCardReceived(Card card);

    void onStringReceived(String s);

    void onScoresReceived(GameScores scores);

    void onDeckReceived(Stack<Card> deck);

}
