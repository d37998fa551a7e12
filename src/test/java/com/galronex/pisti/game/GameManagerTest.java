package com.galronex.pisti.game;

import com.galronex.pisti.model.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import static com.galronex.pisti.game.GameRulesTest.CLUBS;
import static com.galronex.pisti.game.GameRulesTest.DIAMONDS;
import static com.galronex.pisti.game.GameRulesTest.HEARTS;
import static com.galronex.pisti.game.GameRulesTest.SPADES;
import static com.galronex.pisti.game.GameRulesTest.card;
import static org.junit.Assert.assertEquals;

/** A one-deal game on a stacked deck (Robolectric only for GameManager's Log calls). */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    /**
     * Each callback adds one line here, in call order, and the final assertion compares the whole
     * sequence.
     */
    final List<String> shown = new ArrayList<String>();

    @Test
    public void matchAndJackTakeAndTheLastTakerGetsTheRestBeforeTheBonusForMoreCards() throws Exception {
        GameManager game = new GameManager(null, null);
        game.setCallbacks(new Recorder());
        // drawn in this order: the table (7 of hearts face up), then a card each, human first
        Card[] drawn = {card(5, SPADES), card(9, CLUBS), card(13, DIAMONDS), card(7, HEARTS),
                card(12, HEARTS), card(7, SPADES), card(11, SPADES), card(3, DIAMONDS),
                card(6, HEARTS), card(8, DIAMONDS), card(4, SPADES), card(2, CLUBS)};
        // add(0, ...) pushes each card under the ones before it, so pop() returns them in the
        // order of drawn.
        Stack<Card> deck = new Stack<Card>();
        for (Card card : drawn) {
            deck.add(0, card);
        }
        set(game, "deck", deck);
        set(game, "opponentTurn", false);
        // The deck and opponentTurn are set through reflection before the table is laid, so the
        // deal follows the order above.
        game.getInitialPile();
        game.updatePlayersCards();

        // the computer opens with nothing to match; its seven happens to take the table
        game.initMoves();
        // The computer's opening move was made inside initMoves; this queen goes onto the emptied
        // table.
        game.makeMove(card(12, HEARTS));
        // the human's jack takes the queen and the computer's three
        game.makeMove(card(11, SPADES));
        // These four cards and the computer's replies stay on the table: 6, 8, 4 and 2 share no
        // value and none is a jack.
        game.makeMove(card(6, HEARTS));
        game.makeMove(card(4, SPADES));

        // scores as: human points/cards - computer points/cards
        assertEquals(List.of("dealt", "computer 7 of Spades takes", "take 5: 0/0-0/5",
                "computer 3 of Diamonds", "take 3: 1/3-0/5", "computer 8 of Diamonds",
                "computer 2 of Clubs",
                // the human took last: the rest (two of clubs: 2) makes 7 cards to 5, so 3 more
                "take 4: 6/7-0/5", "end 101 6"), shown);
    }

    /**
     * Writes a private field by name, so renaming the field in GameManager fails here at run time,
     * not at compile time.
     */
    static void set(GameManager game, String name, Object value) throws Exception {
        Field field = GameManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(game, value);
    }

    /**
     * An inner class so it can append to shown. requestHumanMove records nothing, since the test
     * makes the human's moves itself.
     */
    class Recorder implements GameCallbacks {
        public void showGameEnd(int winner, int score, int pishti, int superPishti) {
            shown.add("end " + winner + " " + score);
        }

        public void showOpponentMove(Card card, boolean takes) {
            shown.add("computer " + card + (takes ? " takes" : ""));
        }

        public void showCollectedCards(List<Card> cards, String humanScore, String humanCards,
                String computerScore, String computerCards, boolean a, boolean b) {
            // The two booleans are left out of the line.
            shown.add("take " + cards.size() + ": " + humanScore + "/" + humanCards + "-" + computerScore + "/" + computerCards);
        }

        public void showDealtCards(List<Card> human, List<Card> computer, boolean deckEmpty) {
            shown.add("dealt");
        }

        public void requestHumanMove() {
        }
    }
}
