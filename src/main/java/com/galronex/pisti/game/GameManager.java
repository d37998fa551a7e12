package com.galronex.pisti.game;

import android.util.Log;

import com.galronex.pisti.model.Card;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * Represents game
 */
public class GameManager {
    private Stack<Card> tableCards;
    private Stack<Card> deck;
    private Player humanPlayer;
    private Player opponent;
    private boolean humanCollected;
    private boolean opponentTurn;
    private boolean roundEnded;
    private GameCallbacks callbacks;

    /**
     * Constructs new game
     *
     * @param humanPlayerListener human event listener
     * @param opponentListener    bot event listener
     */
    public GameManager(PlayerListener humanPlayerListener, PlayerListener opponentListener) {
        // All setup is in resetGame, so callbacks stay null until setCallbacks is called and any
        // move before that fails.
        resetGame(humanPlayerListener, opponentListener);
    }

    /**
     * Picks cards of the table
     *
     * @param player player who takes the cards
     */
    private void collectCards(Player player) {
        Log.d("GameManager","collectCards");
        player.collectCards(tableCards);
        // Remembers who collected last so the cards left at game end go to that player.
        humanCollected = player == humanPlayer;
        callbacks.showCollectedCards(tableCards, ""+humanPlayer.getTotalScore(), ""+humanPlayer.getWonCount(), ""+opponent.getTotalScore(), ""+opponent.getWonCount(), humanCollected, humanCollected);
        // Cleared only after the callback, so the callback sees the collected cards; it receives
        // the live stack, not a copy.
        tableCards.clear();
    }

    /**
     * Throws card on the table
     *
     * @param player Player
     * @param card   card to be thrw
     */
    private void pushCardOnTable(Player player, Card card) {
        Log.d("GameManager","pushCardOnTable");
        // Decided before the card is pushed, because the check compares against the current top
        // card.
        boolean collected = shouldCollectCards(card);

        // only the opponent's move is shown here
        if (player == opponent) {
            callbacks.showOpponentMove(card, collected);
        }

        // Put card on the table
        tableCards.push(card);

        if (collected) {
            collectCards(player);
        }

        // check if any cards left
        if (humanPlayer.isHandEmpty() && opponent.isHandEmpty()) {
            // When both hands are empty the next deal starts; only when the deck is also empty
            // does the game end.
            if (!updatePlayersCards()) {
                // if there is no more cards stop the game:
                // bonus for the player with more cards, counting the rest of
                // the table, which goes to the player who collected last
                getPlayerWithMoreCards().addScore(3);
                Player lastPlayer = (humanCollected) ? humanPlayer : opponent;
                // Runs even when the table is empty, which still calls showCollectedCards with an
                // empty list.
                collectCards(lastPlayer);

                // result code depends on whether the human player won
                int winner = (getWinner() == humanPlayer) ? 101 : 102;

                roundEnded = true; // finished round

                // report the end of the game
                callbacks.showGameEnd(winner, humanPlayer.getTotalScore(), humanPlayer.getPishtiScore(), humanPlayer.getSuperPishtiScore());
            }
        }

    }

    /**
     * A null tableCard makes the strategy skip matching and play a non-jack if it has one.
     */
    private void makeOpponentMove(Card tableCard) {
        Log.d("GameManager","makeOpponentMove");
        opponentTurn = true;
        OpponentStrategy strategy = new OpponentStrategy(tableCard, opponent.getHand());

        Card card = strategy.playCard();

        pushCardOnTable(opponent, card);
    }

    /**
     * Checks whether the given card takes the cards on the table
     *
     * @param card card to add.
     * @return should collect cards from table
     */
    private boolean shouldCollectCards(Card card) {
        Log.d("GameManager","shouldCollectCards");
        if (tableCards.isEmpty()) {
            return false;
        } else if (card.isJack()) {
            return true;
        } else {
            return tableCards.peek().hasSameValue(card);
        }
    }

    /**
     * Returns Player with the largest
     * number of cards won, the cards left on the table counted for
     * the player who collected last; on a tie the opponent
     *
     * @return Player with more won cards
     */
    private Player getPlayerWithMoreCards() {
        Log.d("GameManager","getPlayerWithMoreCards");
        int humanCards = humanPlayer.getWonCount() + (humanCollected ? tableCards.size() : 0);
        int opponentCards = opponent.getWonCount() + (humanCollected ? 0 : tableCards.size());
        return (humanCards > opponentCards) ? humanPlayer : opponent;
    }

    /**
     * Compares total scores; if both are equal
     * the won card counts decide
     *
     * @return winner from score or total won card count
     */
    private Player getWinner() {
        Log.d("GameManager","getWinner");
        if (humanPlayer.getTotalScore() == opponent.getTotalScore()) {
            // With equal scores and equal won counts the opponent wins.
            return (humanPlayer.getWonCount() > opponent.getWonCount()) ? humanPlayer : opponent;
        } else {
            return (humanPlayer.getTotalScore() > opponent.getTotalScore()) ? humanPlayer : opponent;
        }
    }

    /**
     * Initializes bot and human
     * moves after dealing player hand's
     */
    public void initMoves() {
        Log.d("GameManager","initMoves");
        // opponentTurn is true after the opponent has just played, so the human is asked next; on
        // a fresh game it is random.
        if (!roundEnded) {
            if (opponentTurn) {
                callbacks.requestHumanMove();
            } else {
                makeOpponentMove(null);
            }
        }
    }

    /**
     * Declares model usage of the GameCallback
     * this is required to set GUI interaction from model
     *
     * @param gameCallbacks Used in model
     */
    public void setCallbacks(GameCallbacks gameCallbacks) {
        Log.d("GameManager","setGameCallbacks");
        callbacks = gameCallbacks;
    }

    /**
     * Resets game from clean starting
     * Assigns player listeners to human players, BOT
     *
     * @param player1Listener for Human Player
     * @param player2Listener for BOT
     */
    public void resetGame(PlayerListener player1Listener, PlayerListener player2Listener) {
        Log.d("GameManager","resetGame");
        tableCards = new Stack<Card>();
        deck = DeckFactory.createShuffledDeck();
        humanPlayer = new Player();
        opponent = new Player();
        humanPlayer.setListener(player1Listener);
        opponent.setListener(player2Listener);
        roundEnded = false;
        opponentTurn = new Random().nextBoolean();
    }

    /**
     * Throws given card to table to compare with previous card
     *
     * @param selectedCard selected card to be thrown
     */
    public void makeMove(Card selectedCard) {
        Log.d("GameManager","makeMove");
        // The opponent replies in the same call, so each human move is always followed by one
        // opponent move unless the game ended.
        opponentTurn = false;
        humanPlayer.getHand().remove(selectedCard);
        pushCardOnTable(humanPlayer, selectedCard);
        if (roundEnded == false) {
            // When the human just collected, the table is empty and the opponent gets null;
            // otherwise it must match the human's card, which is now the top card.
            makeOpponentMove(tableCards.isEmpty() ? null : selectedCard);
        }
    }

    /**
     * Initiates first table pile(4 cards) for first run
     *
     * @return first 4 card to display UI after dealing cards
     */
    public List<Card> getInitialPile() {
        // Must be called once, after resetGame and before the first deal, to keep the non-jack top
        // card the shuffle guaranteed.
        Log.d("GameManager","getInitialPile");
        List<Card> table = new ArrayList<Card>();

        for (int i = 0; i < 4; ++i) {
            Card card = deck.pop();
            table.add(card);
            tableCards.add(card);
        }
        return table;
    }


    /**
     * Deals up to 4 cards to each player
     * while the deck is not empty
     *
     * @return true if cards were dealt
     */
    public boolean updatePlayersCards() {
        Log.d("GameManager","updatePlayersCards");
        boolean userHasHand = false;
        if (!deck.isEmpty()) {
            userHasHand = true;

            List<Card> hand1 = new LinkedList<Card>();
            List<Card> hand2 = new LinkedList<Card>();

            // Each pass pops two cards; 48 cards after the pile give exactly six deals of 4+4, so
            // the inner check never stops a pass early with a full deck.
            for (int i = 0; i < 4; ++i) {
                if (!deck.isEmpty()) {
                    hand1.add(deck.pop());
                    hand2.add(deck.pop());
                }
            }

            // set 4 cards under player hand
            humanPlayer.dealHand(hand1);

            // set 4 cards under bot hand
            opponent.dealHand(hand2);

            // dealHand throws IllegalStateException if a hand is not yet empty, so this runs only
            // when both hands are empty.
            callbacks.showDealtCards(hand1, hand2, deck.isEmpty());
        }

        return userHasHand;
    }

    /**
     * Finds if its BOTs turn
     *
     * @return true if its BOTs turn
     */
    public boolean isOpponentTurn() {
        return opponentTurn;
    }
}
