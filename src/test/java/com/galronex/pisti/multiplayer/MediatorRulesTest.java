/*
 * Checks how the multiplayer mediator reacts to the other side's game type and roll messages,
 * feeding them straight to onMessageReceived without a room. Every MultiplayerCallback call goes
 * to a Proxy that records the method name, with setFinalScore's first argument appended, so each
 * test reads the mediator's reactions as strings.
 */
package com.galronex.pisti.multiplayer;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.multiplayer.callback.MultiplayerCallback;
import com.galronex.pisti.multiplayer.message.Message;
import com.galronex.pisti.multiplayer.message.MessageCodec;
import com.google.android.gms.games.GamesStandIn;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the mediator applies to the other side's opening messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MediatorRulesTest {

    private PishtiApplication application;
    private MultiplayerGameDataMediator mediator;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        GamesStandIn.reset();
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        application = (PishtiApplication) activity.getApplication();
        mediator = application.getMultiplayerMediator();
        // The proxy appends "setFinalScore" plus its value, e.g. "setFinalScore51", and every
        // other method's bare name.
        mediator.setPishtiGameCallbacks((MultiplayerCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{MultiplayerCallback.class},
                (proxy, method, args) -> calls.add(method.getName() + (method.getName().equals("setFinalScore") ? args[0] : ""))));
    }

    @Test
    public void randomGameFinalScoreFollowsTheTypes() {
        mediator.setRandomGame();
        // Per these asserts, type 2 means any game: both sides sending it gives a one-round game.
        assertEquals("setFinalScore1", finalScore(2, 2));     // both any game: one round
        assertEquals("setFinalScore151", finalScore(151, 2)); // one side any game: the other's type
        assertEquals("setFinalScore101", finalScore(2, 101));
        assertEquals("setFinalScore201", finalScore(51, 201));
        // Once the game was not created by this player, the received type is taken as the final
        // score whatever the local type.
        mediator.setGameCreatedByPlayer(false);
        assertEquals("setFinalScore2", finalScore(51, 2));    // an invitation takes the score as sent
    }

    @Test
    public void higherRollDealsAndLowerWaitsForTheDeck() {
        // A local roll must exist before the other side's roll can be compared with it.
        application.getTurnRoller().rollLocalValue();
        // Long.MAX_VALUE beats any local roll, so the app waits for the other side's deck and no
        // callback fires.
        receive(MessageCodec.encodeLong(Long.MAX_VALUE));
        assertFalse(mediator.isPlayerFirstMove());
        assertTrue(calls.isEmpty());

        // Long.MIN_VALUE loses to any local roll, so the app deals and onInitialDeck is the only
        // call.
        receive(MessageCodec.encodeLong(Long.MIN_VALUE));
        assertTrue(mediator.isPlayerFirstMove());
        assertEquals("[onInitialDeck]", calls.toString());
    }

    private String finalScore(int localType, int remoteType) {
        // Clears earlier calls so the result is the call this message caused; assumes the message
        // causes at least one.
        calls.clear();
        application.getPreferences().setRandomGameType(localType);
        receive(MessageCodec.encodeInt(remoteType));
        return calls.get(0);
    }

    private void receive(Message message) {
        mediator.onMessageReceived(new RealTimeMessage(message.getPayload()));
    }
}
