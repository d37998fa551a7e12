/*
 * Drives whole multiplayer matches through RootActivity under Robolectric, with the test acting as
 * the other participant: GamesStandIn hands the test's encoded messages to the app and keeps what
 * the app sends. Each test signs in, then startMatch opens a quick game, sends the other side's
 * opening messages and a deck, and mirrors the deal in remaining, mine and theirs, so playRound
 * can touch the app's cards and send the other side's in the order the app deals them. Time on the
 * main looper moves only through idle, so every step is followed by one. lastSent drains the sent
 * messages, so each check sees only what came after the previous drain.
 */
package com.galronex.pisti.multiplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.fragments.MainScreenFragment;
import com.galronex.pisti.game.DeckFactory;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.multiplayer.message.MessageCodec;
import com.google.android.gms.games.GamesStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays matches against the other participant, scripted through the games service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private RootActivity activity;
    /** The round's deck less what has been dealt from it, and the two hands. */
    private Stack<Card> remaining;
    /**
     * The app's hand as the test dealt it; playCard takes from the front, so the app plays its
     * cards in dealt order.
     */
    private final List<Card> mine = new ArrayList<>();
    /**
     * The other side's hand, also played from the front by opponentPlays.
     */
    private final List<Card> theirs = new ArrayList<>();
    /**
     * True while the app moves first in this round; it decides who gets each pair's first card in
     * deal and who plays first in playRound, and it flips each round because the last round's
     * first mover deals the next.
     */
    private boolean appFirst;

    @Before
    public void signIn() {
        // Clears GamesStandIn and registers "friend", the id that every message below is sent
        // from.
        GamesStandIn.reset();
        GamesStandIn.addPlayer("friend", "Ali Veli Can");
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The sign-in click needs idle to run what it posts before any test starts a game.
        activity.findViewById(R.id.sign_in_button).performClick();
        idle(0);
    }

    /**
     * A quick game of the given dialog item; the other side joins, sends its game type, id and
     * a higher roll, so the app moves first and the other side deals.
     */
    private void startMatch(int gameTypeItem) {
        // A fresh shuffled deck; the test keeps it too, so it knows both hands.
        startMatch(gameTypeItem, DeckFactory.createShuffledDeck());
    }

    private void startMatch(int gameTypeItem, Stack<Card> deck) {
        activity.findViewById(R.id.quick_game).performClick();
        // In the quick game dialog item 2 is the 51-point game and item 1 a one-round game, as the
        // tests use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(gameTypeItem);
        GamesStandIn.joinRoom("friend");
        idle(0);
        // Drops the app's own opening messages so later lastSent calls see only moves and chat.
        GamesStandIn.takeSentMessages();
        // Type 2 is the any-game type, so the final score follows the app's own dialog choice (see
        // MediatorRulesTest).
        send(MessageCodec.encodeInt(2));
        send(MessageCodec.encodeString("friend"));
        // No roll can beat Long.MAX_VALUE, so the other side deals and the app moves first.
        send(MessageCodec.encodeLong(Long.MAX_VALUE));
        appFirst = true;
        // The app waits for this deck before dealing; the test then mirrors the same deck.
        send(MessageCodec.encodeDeck(deck));
        startRound(deck);
    }

    private void startRound(Stack<Card> deck) {
        // A clone, so the mirror's pops leave the caller's Stack untouched; the four pops are the
        // table's cards, leaving 48, which is six deals of four cards each.
        remaining = (Stack<Card>) deck.clone();
        for (int i = 0; i < 4; i++) {
            remaining.pop();
        }
        deal();
    }

    /** The first mover's card comes off the deck first. */
    private void deal() {
        // Pairs come off the top, first mover first: with appFirst the app gets the 1st, 3rd, 5th
        // and 7th cards.
        for (int i = 0; i < 4; i++) {
            (appFirst ? mine : theirs).add(remaining.pop());
            (appFirst ? theirs : mine).add(remaining.pop());
        }
        // Five seconds gives the app's delayed tasks after a deal time to run before any card is
        // touched.
        idle(5000);
    }

    private void playCard() {
        // Throws if the hand is empty, which playRound's loop condition prevents.
        Card card = mine.remove(0);
        touch(card);
        idle(3000);
        // An 'i' message carries a played card, so this proves the touch was taken as a move of
        // that very card.
        assertEquals(card, MessageCodec.decodeCard(lastSent('i')));
    }

    private void opponentPlays() {
        // The other side's card is sent as an encoded card message, as the app sends its own.
        send(MessageCodec.encodeCard(theirs.remove(0)));
        idle(3000);
    }

    /** Plays the round's cards, both sides in turn. */
    private void playRound() {
        // Both hands hold the same count, so the app's hand alone ends the loop; after every four
        // plays each a new deal follows until the 48 cards are gone.
        while (!mine.isEmpty()) {
            if (appFirst) {
                playCard();
                opponentPlays();
            } else {
                opponentPlays();
                playCard();
            }
            if (mine.isEmpty() && !remaining.isEmpty()) {
                deal();
            }
        }
    }

    @Test
    public void matchPlaysRoundsToGameEndAndRecordsResult() {
        // Item 2 is the 51-point game.
        startMatch(2);   // 51 points
        // The counters are completed, incomplete, wins, loses, draws, total score, pishti and
        // super pishti scores, so 120 is the total the screen should show.
        send(MessageCodec.encodeScores(new GameScores(3, 0, 2, 1, 0, 120, 10, 0)));
        // The registered full name is shown with its last word cut to an initial and a dot.
        assertEquals("Ali Veli C.", text(R.id.opponent_name));
        assertEquals("120", text(R.id.opponent_total_score));
        // Tapping the opponent's name opens the fragment tagged "scores"; back closes it before
        // play begins.
        activity.findViewById(R.id.opponent_name).performClick();
        idle(0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("scores"));
        pressBack();

        int rounds = 0;
        // Each pass plays one round; the game-end dialog can only appear after a round's last
        // play, so it is checked after a second of idle.
        while (!gameEndShown()) {
            playRound();
            rounds++;
            idle(1000);
            if (!gameEndShown()) {
                // the next round: the first mover of the last round deals
                Stack<Card> deck;
                // If the app moved first it deals now, and the test reads the deck from the app's
                // latest 'g' message; otherwise the test deals and sends a deck. appFirst then
                // flips since the dealer moves second.
                if (appFirst) {
                    deck = MessageCodec.decodeDeck(lastSent('g'));
                } else {
                    deck = DeckFactory.createShuffledDeck();
                    send(MessageCodec.encodeDeck(deck));
                }
                appFirst = !appFirst;
                startRound(deck);
            }
        }
        assertTrue(rounds > 1);
        // In a 51-point game scores show as points followed by "/51".
        int score = Integer.parseInt(text(R.id.player_score).replace("/51", ""));
        int other = Integer.parseInt(text(R.id.opponent_score).replace("/51", ""));
        assertTrue(score >= 51 || other >= 51);

        // Slot 0 of GamesStandIn's saved data holds the app's recorded counters; after one
        // finished game they hold just this game, so the total equals its score.
        GameScores recorded = new GameScores(GamesStandIn.slot(0));
        assertEquals(1, recorded.getGamesCompleted());
        assertEquals(score > other ? 1 : 0, recorded.getWins());
        assertEquals(score < other ? 1 : 0, recorded.getLoses());
        assertEquals(score, recorded.getTotalScores());
        assertEquals(Long.valueOf(score), GamesStandIn.submittedScore(activity.getString(R.string.leaderboard_id)));

        // Confirming the game-end dialog leaves the room and returns to the main screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertMainScreen();
        assertNull(GamesStandIn.currentRoom());
    }

    @Test
    public void roundEndGivesTheTableToTheLastTakerBeforeTheBonusAndNoBonusOnATie() {
        // off the deck in this order: the table (three jacks under the five of spades), then the
        // cards as played, the app first: the app's five takes 5, the other side's six takes 3
        List<Card> order = new ArrayList<>(List.of(new Card(11, 0, 0), new Card(11, 1, 0), new Card(11, 2, 0),
                new Card(5, 0, 0), new Card(5, 1, 0), new Card(9, 0, 0), new Card(6, 0, 0), new Card(6, 1, 0)));
        Card aceOfClubs = new Card(1, 3, 0);
        // the other cards suit by suit, so that none matches the one before it
        List<Card> rest = new ArrayList<>();
        // Leaving out jacks, the eight ordered cards and the ace of clubs gives 42 cards: spades
        // 9, hearts 10, so the 20th is the ace of diamonds.
        for (int suit = 0; suit < 4; suit++) {
            for (int value = 1; value <= 13; value++) {
                Card card = new Card(value, suit, 0);
                if (!card.isJack() && !order.contains(card) && !card.equals(aceOfClubs)) {
                    rest.add(card);
                }
            }
        }
        order.addAll(rest.subList(0, 20));   // up to the ace of diamonds, which the app's ace takes: 21
        // Deals alternate and plays alternate in the same order, so cards are played in deck order
        // with the app on even places; after the four opening plays the 20 fill places 4 to 23, so
        // the ace of clubs is place 24, an app card, taking those 20 and itself.
        order.add(aceOfClubs);
        order.addAll(rest.subList(20, 22));
        order.add(new Card(11, 3, 0));       // the other side's jack takes 3
        order.addAll(rest.subList(22, 42));  // 20 left on the table
        Stack<Card> deck = new Stack<>();
        // add(0, card) puts each card under those before it, so the first in order is popped
        // first; the list holds all 52: 8, 20, 1, 2, 1 and 20.
        for (Card card : order) {
            deck.add(0, card);
        }
        // Item 1 is a one-round game, so its scores show with no "/" part.
        startMatch(1, deck);   // one round
        playRound();
        idle(1000);

        // 26 cards each once the other side gets the table's 20: no 3 for more cards, only the
        // cards' points (the app: jacks 3 and aces 4)
        assertTrue(gameEndShown());
        assertEquals("7", text(R.id.player_score));
        // The other side's 6 is the club jack's 1, the two of clubs' 2 and the ten of diamonds' 3,
        // all among its 26 cards.
        assertEquals("6", text(R.id.opponent_score));
    }

    @Test
    public void turnTimerMakesAutoMove() {
        startMatch(1);
        // Thirty-one seconds with no touch on the app's turn; the app then plays a card of its own
        // dealt hand.
        idle(31000);
        assertTrue(mine.contains(MessageCodec.decodeCard(lastSent('i'))));
    }

    @Test
    public void turnTimerWithoutAutoMoveLeavesWithForfeit() {
        ((PishtiApplication) activity.getApplication()).getPreferences().setAutoMove(false);
        // With auto move off, the same timeout leaves the match instead of playing.
        startMatch(1);
        idle(31000);
        assertMainScreen();
        assertNull(GamesStandIn.currentRoom());
        assertForfeit();
    }

    @Test
    public void backAsksThenLeavesWithForfeit() {
        startMatch(1);
        pressBack();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps the match, so the room is still there.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNotNull(GamesStandIn.currentRoom());

        pressBack();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertMainScreen();
        // Leaving returns to the main screen inside the same activity rather than closing it.
        assertFalse(activity.isFinishing());
        assertNull(GamesStandIn.currentRoom());
        assertForfeit();
    }

    @Test
    public void chatSendsReceivesAndCanBeSwitchedOff() {
        startMatch(1);
        EditText box = activity.findViewById(R.id.message_box);
        box.setText("hello");
        // Enter in the message box sends the line at once as an 'o' message, UTF-16 encoded.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("hello", MessageCodec.decodeUtf16(lastSent('o')));
        send(MessageCodec.encodeTruncatedString("<b>hey</b> you"));
        // The chat panel is made visible when a line arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_layout).getVisibility());
        // shown as typed, not as markup
        assertEquals("You : hello \nAli Veli C. : <b>hey</b> you \n", text(R.id.chat_messages));

        ((ToggleButton) activity.findViewById(R.id.enable_chat)).setChecked(false);
        // With chat switched off, incoming lines are dropped from the shown chat.
        send(MessageCodec.encodeTruncatedString("are you there"));
        assertFalse(text(R.id.chat_messages).contains("are you there"));
    }

    @Test
    public void opponentLeavingShowsItsDialogAndGoesBack() {
        startMatch(1);
        // The other participant leaves the room on its own.
        GamesStandIn.leaveRoom("friend");
        AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ali Veli C. " + activity.getString(R.string.game_abandoned_message),
                shadowOf(left).getTitle().toString());
        left.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertMainScreen();
    }

    @Test
    public void lostNetworkEndsMatch() {
        startMatch(1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus the connectivity broadcast is how the app learns the connection
        // is gone.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1000);
        assertMainScreen();
        assertNull(GamesStandIn.currentRoom());
        // A match ended by the network counts as an incomplete game.
        assertEquals(1, new GameScores(GamesStandIn.slot(0)).getGamesIncomplete());
    }

    /**
     * A forfeit is recorded as an incomplete game and never as a completed one.
     */
    private void assertForfeit() {
        GameScores recorded = new GameScores(GamesStandIn.slot(0));
        assertEquals(1, recorded.getGamesIncomplete());
        assertEquals(0, recorded.getGamesCompleted());
    }

    private void assertMainScreen() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MainScreenFragment);
    }

    /**
     * A game end is a showing dialog whose title ends with the win or loss text or equals the draw
     * text; an absent or dismissed dialog means the game goes on.
     */
    private boolean gameEndShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        String title = shadowOf(dialog).getTitle().toString();
        return title.endsWith(activity.getString(R.string.game_end_dialog_message_you))
                || title.endsWith(activity.getString(R.string.game_end_dialog_message))
                || title.equals(activity.getString(R.string.draw));
    }

    private void pressBack() {
        activity.onBackPressed();
        idle(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only an ACTION_UP event is sent, at 0,0; throws when the card has no view on the table.
     */
    private void touch(Card card) {
        ViewGroup table = activity.findViewById(R.id.cardTable);
        for (int i = 0; i < table.getChildCount(); i++) {
            View view = table.getChildAt(i);
            if (view instanceof CardView && ((CardView) view).getCard().equals(card)) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        throw new AssertionError("no view for " + card);
    }

    /**
     * Takes every sent message, then scans from the newest back, so the result is the latest of
     * that type and the rest are discarded.
     */
    private static byte[] lastSent(char type) {
        List<byte[]> sent = GamesStandIn.takeSentMessages();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0] == type) {
                return sent.get(i);
            }
        }
        throw new AssertionError("nothing of type " + type + " sent");
    }

    private static void send(com.galronex.pisti.multiplayer.message.Message message) {
        // Delivers the payload as if sent by "friend"; idle(0) runs what the app posts in response
        // without moving time.
        GamesStandIn.sendToApp("friend", message.getPayload());
        idle(0);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
