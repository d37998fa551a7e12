/*
 * Checks MessageCodec and GameScores encoding: each value type survives an encode and decode round
 * trip, scores always take 32 bytes with negative counters sent as 0, and chat lines are cut to a
 * fixed length.
 */
package com.galronex.pisti.multiplayer.message;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.game.DeckFactory;
import com.galronex.pisti.model.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Stack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageCodecTest {

    @Test
    public void valuesSurviveTheRoundTrip() {
        Stack<Card> deck = DeckFactory.createShuffledDeck();
        // The decoded deck must equal the original in order, not just as a set of cards.
        assertEquals(deck, MessageCodec.decodeDeck(MessageCodec.encodeDeck(deck).getPayload()));

        Card card = deck.peek();
        assertEquals(card, MessageCodec.decodeCard(MessageCodec.encodeCard(card).getPayload()));
        assertEquals(Long.MIN_VALUE, MessageCodec.decodeLong(MessageCodec.encodeLong(Long.MIN_VALUE).getPayload()));
        assertEquals(101, MessageCodec.decodeCount(MessageCodec.encodeInt(101).getPayload()));
        assertEquals("player_1", MessageCodec.decodeString(MessageCodec.encodeString("player_1").getPayload()));

        GameScores scores = MessageCodec.decodeScores(
                MessageCodec.encodeScores(new GameScores(1, 2, 3, 4, 5, 6, 7, 8)).getPayload());
        // Eight distinct counters show each one lands in its own place and none are swapped.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, counters(scores));
    }

    @Test
    public void negativeScoresAreSentAsZeroInThirtyTwoBytes() {
        // Eight counters in 32 bytes; the -50 total score comes back as 0 while the others are
        // unchanged.
        byte[] bytes = new GameScores(1, 1, 0, 1, 0, -50, 0, 0).toBytes();
        assertEquals(32, bytes.length);
        assertArrayEquals(new int[]{1, 1, 0, 1, 0, 0, 0, 0}, counters(new GameScores(bytes)));
    }

    @Test
    public void chatIsCutAtItsLimit() {
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 800; i++) {
            longLine.append('x');
        }
        String received = MessageCodec.decodeUtf16(MessageCodec.encodeTruncatedString(longLine.toString()).getPayload());
        // An 800-character line arrives as 699 characters, while a short line arrives whole.
        assertEquals(699, received.length());
        assertEquals("short line", MessageCodec.decodeUtf16(MessageCodec.encodeTruncatedString("short line").getPayload()));
    }

    private static int[] counters(GameScores scores) {
        return new int[]{scores.getGamesCompleted(), scores.getGamesIncomplete(), scores.getWins(), scores.getLoses(),
                scores.getDraws(), scores.getTotalScores(), scores.getPishtiScores(), scores.getSuperPishtiScores()};
    }
}
