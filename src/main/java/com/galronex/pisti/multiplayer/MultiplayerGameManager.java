/*
 * Runs one device's copy of a two-player card game, applying local moves, peer moves and automatic
 * moves to a shared deck and table. After setDeck and setListener, getInitialPile puts four cards
 * on the table and updatePlayersCards deals the hands. Each move then goes through
 * pushCardOnTable, which decides whether the table is collected, redeals when both hands are empty
 * and closes the round once the deck is spent. checkIfEnd then reports the result through
 * GameCallback or schedules the next round with RoundEndTask. Local moves reach the peer through
 * the mediator fetched from the application context.
 */
package com.galronex.pisti.multiplayer;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.game.OpponentStrategy;
import com.galronex.pisti.game.Player;
import com.galronex.pisti.game.PlayerListener;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.multiplayer.callback.GameCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class MultiplayerGameManager {

    private final String tag = "MultiplayerGameManager";
    /**
     * Package-private so RoundEndTask can call it. Every deal and table event is sent here, so it
     * must be set before the first deal or move.
     */
    GameCallback listener;
    private Context context;
    private Stack<Card> deck;
    private Stack<Card> tableCards;
    private Player player;
    private Player opponent;
    /**
     * Read once from the mediator in the constructor. When false, makeMoveForPlayer leaves the
     * game instead of choosing a card.
     */
    private boolean autoMove;
    private int targetScore;
    /**
     * Set on every collection. It is false until the first one, and resetGame leaves it unchanged,
     * so if no one has collected, the leftover table cards go to the opponent.
     */
    private boolean lastCollectorIsPlayer;
    private final MultiplayerGameDataMediator dataMediator;

    public MultiplayerGameManager(Context context, PlayerListener playerListener,
                                  PlayerListener opponentListener) {
        this.context = context;
        dataMediator = ((PishtiApplication) context.getApplicationContext())
                .getMultiplayerMediator();
        autoMove = dataMediator.isAllowAutoMove();
        // Builds the table and both players. No deck is created here; it must be supplied through
        // setDeck before dealing.
        resetGame(playerListener, opponentListener);
    }

    public int getTargetScore() {
        return targetScore;
    }

    public void setTargetScore(int targetScore) {
        this.targetScore = targetScore;
    }

    public void resetGame(PlayerListener playerListener, PlayerListener opponentListener) {
        Log.d(tag, "resetGame");
        tableCards = new Stack<>();
        player = new Player();
        opponent = new Player();
        player.setListener(playerListener);
        opponent.setListener(opponentListener);
    }

    public void setListener(GameCallback callback) {
        this.listener = callback;
    }
    
    public void setDeck(Stack<Card> deck) {
        this.deck = deck;
    }

    public List<Card> getInitialPile() {
        Log.d(tag, "getInitialPile");
        List<Card> initialPile = new ArrayList<>();
        // Pops the top four deck cards onto the table and returns the same cards in a separate
        // list. It needs setDeck first, and Stack.pop throws EmptyStackException if fewer than
        // four cards remain.
        for (int pos = 0; pos < 4; pos++) {
            Card card = deck.pop();
            initialPile.add(card);
            tableCards.add(card);
        }
        return initialPile;
    }

    public boolean updatePlayersCards() {
        Log.d(tag, "updatePlayersCards");
        if (deck.isEmpty()) {
            Log.d(tag, "updatePlayersCards deck.isEmpty returning false");
            return false;
        }
        List<Card> dealedPlayerCards = new LinkedList<>();
        List<Card> dealedOpponentCards = new LinkedList<>();
        // Runs up to four times with two pops each, so a full deal gives four cards to each side.
        // The isEmpty test stops the loop early on a short deck.
        for (int count = 0; count < 4 && !deck.isEmpty(); count++) {
            Card firstCard;
            Card secondCard;
            // The first card off the deck goes to the side that moves first. With top cards A then
            // B, a player-first game gives A to the player and B to the opponent; otherwise the
            // opponent gets A and the player gets B.
            if (dataMediator.isPlayerFirstMove()) {
                firstCard = deck.pop();
                secondCard = deck.pop();
                dealedPlayerCards.add(firstCard);
                dealedOpponentCards.add(secondCard);
            } else {
                secondCard = deck.pop();
                firstCard = deck.pop();
                dealedOpponentCards.add(secondCard);
                dealedPlayerCards.add(firstCard);
            }
        }
        player.dealHand(dealedPlayerCards);
        opponent.dealHand(dealedOpponentCards);
        // True after the last deal, so the listener can show the deck as used up. The next call
        // then returns false, which pushCardOnTable treats as the end of the round.
        boolean endOfDeck = deck.isEmpty();
        listener.onCardsDealt(dealedPlayerCards, dealedOpponentCards, endOfDeck);
        return true;
    }

    public boolean makePlayerMove(Card card) {
        Log.d(tag, "makePlayerMove");
        player.getHand().remove(card);
        dataMediator.sendMoveMessage(card);
        return pushCardOnTable(player, card);
    }

    public boolean makeOpponentMove(Card card) {
        Log.d(tag, "makeOpponentMove");
        // Unlike makePlayerMove, nothing is sent to the mediator here.
        opponent.getHand().remove(card);
        return pushCardOnTable(opponent, card);
    }

    private boolean pushCardOnTable(Player player, Card card) {
        Log.d(tag, "pushCardOnTable");
        // Computed before the push because the check compares the card with the current top card,
        // and after the push that top card would be this card itself.
        final boolean shouldCollectCards = shouldCollectCards(card);
        if (player == this.opponent) {
            // Only opponent cards are announced here, before the card lands, together with whether
            // the card will take the table.
            listener.onOpponentCardPlayed(card, shouldCollectCards);
        }
        tableCards.push(card);
        if (shouldCollectCards) {
            // Collected after the push, so the played card goes into the collector's pile as well.
            collectCards(player);
        }
        // When both hands are empty, the next four cards are dealt. If none are left, the round is
        // closed: the table goes to whoever collected last, and three points to the side with more
        // won cards, counting the table's; on a tie neither side gets them.
        if (this.player.isHandEmpty() && opponent.isHandEmpty()) {
            // update players hand
            boolean deckCompleted = updatePlayersCards();
            // Fired whenever both hands are empty, whether or not new cards were dealt.
            listener.onTableCleared();
            if (!deckCompleted) {
                // 3 points for the player with more collected cards,
                // the remaining table cards go to the last collector
                Player withMoreCards = getPlayerWithMoreCards();
                if (withMoreCards != null) {
                    withMoreCards.addScore(3);
                }
                Player lastCollector = lastCollectorIsPlayer ? this.player : opponent;
                // Must follow the three-point award, because collectCards clears tableCards and
                // getPlayerWithMoreCards still counts those cards for the last collector.
                collectCards(lastCollector);
                checkIfEnd(shouldCollectCards);
                // This is the only path that returns true: the round has just been closed.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean makeMoveForPlayer(Card card) {
        Log.d(tag, "makeMoveForPlayer");
        // Without auto-move the local player leaves the game, and true is returned.
        if (!autoMove) {
            dataMediator.leaveGame();
            return true;
        }
        Card tableTop = null;
        // The argument, not the table's top card, is passed to the strategy as the table top, and
        // only when the table holds cards. An empty table passes null.
        if (!tableCards.isEmpty()) {
            tableTop = card;
        }
        OpponentStrategy opponentStrategy = new OpponentStrategy(tableTop, player.getHand());
        Card autoCard = opponentStrategy.playCard();
        // The chosen card is sent and announced like a local move, then resolved on the player's
        // side.
        dataMediator.sendMoveMessage(autoCard);
        listener.onAutoMove(autoCard);
        return pushCardOnTable(player, autoCard);
    }

    private void collectCards(Player collectablePlayer) {
        Log.d(tag, "collectCards");
        collectablePlayer.collectCards(tableCards);
        boolean forPlayer = collectablePlayer == player;
        lastCollectorIsPlayer = forPlayer;
        // The listener receives the live tableCards stack, which is cleared right after this call,
        // so it must copy the cards if it keeps them. forPlayer fills both revealPile and
        // toPlayer.
        listener.onCardsCollected(tableCards, player.getTotalScore() + "",
                player.getWonCount() + "",
                opponent.getTotalScore() + "",
                opponent.getWonCount() + "",
                forPlayer,
                forPlayer);
        tableCards.clear();
    }

    private void checkIfEnd(boolean hadPishtiOrJack) {
        Log.d(tag, "checkIfEnd");
        int result;
        if (player.getTotalScore() == opponent.getTotalScore()) {
            // draw
            result = 103;
        } else if (player.getTotalScore() > opponent.getTotalScore()) {
            // player leads
            result = 101;
        } else {
            // opponent leads
            result = 102;
        }
        // A target of one reports after every round. Otherwise a result is reported only once
        // either total reaches the target, always with the local player's score figures.
        if (targetScore == 1) {
            listener.onRoundScored(
                    result, player.getTotalScore(), player.getPishtiScore(), player.getSuperPishtiScore());
        } else if (player.getTotalScore() >= targetScore
                || opponent.getTotalScore() >= targetScore) {
            listener.onRoundScored(
                    result, player.getTotalScore(), player.getPishtiScore(), player.getSuperPishtiScore());
        } else {
            // Below the target, only the table and the won cards are cleared here, and onNextRound
            // fires 600 ms later through RoundEndTask.
            tableCards.clear();
            resetPlayersCollectedCards();
            // Handler() binds to the calling thread's Looper, so this path must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new RoundEndTask(this), 600);
        }
    }

    private boolean shouldCollectCards(Card card) {
        Log.d(tag, "shouldCollectCards");
        // On an empty table nothing is taken, not even by a jack.
        if (tableCards.isEmpty()) {
            return false;
        }

        // A jack takes any non-empty table. Otherwise the card must match the top card's value,
        // for example a 7 played on a 7.
        if (card.isJack()) {
            return true;
        }

        Card topCard = tableCards.peek();
        return topCard.hasSameValue(card);
    }

    private Player getPlayerWithMoreCards() {
        Log.d(tag, "getPlayerWithMoreCards");
        // The cards left on the table count for the last collector, who gets them next. A tie gives
        // the three points to neither side, so that both devices agree.
        int playerCards = player.getWonCount() + (lastCollectorIsPlayer ? tableCards.size() : 0);
        int opponentCards = opponent.getWonCount() + (lastCollectorIsPlayer ? 0 : tableCards.size());
        if (playerCards > opponentCards) {
            return player;
        }
        return (opponentCards > playerCards) ? opponent : null;
    }

    private void resetPlayersCollectedCards() {
        Log.d(tag, "resetPlayersCollectedCards");
        player.clearWonCards();
        opponent.clearWonCards();
    }

    public void resetPlayerCards() {
        Log.d(tag, "resetPlayerCards");
        player.reset();
        opponent.reset();
    }
}
