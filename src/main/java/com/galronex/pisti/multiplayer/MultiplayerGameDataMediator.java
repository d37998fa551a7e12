/*
 * Connects the game screen, the hosting activity and the real-time room. Outgoing game events are
 * encoded by MessageCodec and broadcast to the other participant. Incoming messages are decoded by
 * their first byte and handed to the registered MultiplayerCallback. setActivity must run before
 * any sending or room call, because the activity supplies the API client and the room. At game
 * start each side sends its version, score target or player id, and a random turn value, and the
 * side whose value is not beaten deals the shuffled deck. Messages built before both participants
 * are connected wait in a queue, which is flushed in order on the next ready send or in
 * setMultiplayer.
 */
package com.galronex.pisti.multiplayer;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.game.DeckFactory;
import com.galronex.pisti.settings.GamePreferences;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.multiplayer.callback.ConnectionCallback;
import com.galronex.pisti.multiplayer.callback.MultiplayerCallback;
import com.galronex.pisti.multiplayer.message.Message;
import com.galronex.pisti.multiplayer.message.MessageCodec;
import com.galronex.pisti.multiplayer.room.PlayerSide;
import com.galronex.pisti.multiplayer.room.ChatEntry;
import com.galronex.pisti.multiplayer.room.RoomParticipants;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

public class MultiplayerGameDataMediator {

	private final String TAG = "MultiplayerGameDataMediator";

	/**
	 * setRandomGame and setGameCreatedByPlayer write both of these flags, so neither setter leaves
	 * them both true.
	 */
	private boolean                 randomGame;
	private boolean                 gameCreatedByPlayer;
	private boolean                 multiplayerGameInProgress;
	private boolean                 singleGameInProgress;
	/**
	 * Set by the turn roll in the 104 handler and flipped by switchPlayerFirstMove; onPartyEnd
	 * reads it to decide which side deals.
	 */
	private boolean                 playerFirstMove;
	/**
	 * One-shot flag: setGameClosedByPlayer sets it, and the next onGameInterruptedByPlayer clears
	 * it and records a forfeit instead of an interrupted game.
	 */
	private boolean                 gameClosedByPlayer;

	private EasyTracker             analyticsTracker;
	private RoomParticipants        currentGameData;
	private RoomMessenger           messageSender;
	private RootActivity            activity;
	private ConnectionCallback      googleSignInCallback;
	/**
	 * Holds messages built while the room was not ready; FIFO order keeps them in the order they
	 * were created.
	 */
	private Queue<Message>          messageQueue;
	private final PishtiApplication application;

	/**
	 * Package-private so the score forwarders can reach the game screen; it is null whenever no
	 * screen is registered, so every use checks it first.
	 */
	MultiplayerCallback gameCallbacks;

	public MultiplayerGameDataMediator(PishtiApplication application) {
		Log.d(TAG, "MultiplayerGameDataMediator");
		this.application = application;
		messageQueue = new LinkedList<Message>();
	}

	// used for messages needing queuing to ensure they are delivered.
	private void checkQueue(Message message) {
		// When ready, the backlog goes out before this message, so the opponent receives messages
		// in the order they were built.
		if (isPishtiClientReady()) {
			clearQueue();            // clear ahead of any message
			sendMessage(message);
		} else {
			// Not ready: the message waits here and nothing retries on a timer; it leaves with the
			// next ready send or when setMultiplayer flushes the queue.
			messageQueue.add(message);
		}
	}

	private void clearQueue() {
		while (!messageQueue.isEmpty()) {
			Message message = messageQueue.poll();
			sendMessage(message);
		}
	}

	private boolean isParticipantsReady(Room room) {
		Log.d(TAG, "isParticipantsReady");

		List<Participant> participants = room.getParticipants();

		// Ready means exactly two participants and every one of them connected to the room; a
		// missing list counts as not ready.
		if (participants == null || participants.size() != 2) return false;

		for (Participant p : participants) {
			if (!p.isConnectedToRoom()) return false;
		}

		return true;
	}

	private boolean isPishtiClientReady() {
		Log.d(TAG, "isPishtiClientReady");
		Room room = activity.getRoom();
		// Needs activity to be set; a null client or room yields false rather than an error.
		return activity.getApiClient() != null && room != null && isParticipantsReady(room);
	}

	private void sendAppVersionCodeMessage() {
		Log.d(TAG, "sendAppVersionCodeMessage");
		int playerCode = application.getPreferences().getGameVersion();
		// A stored version of 0 is never announced to the opponent.
		if (playerCode != 0) {
			Message message = MessageCodec.encodeSmallInt(playerCode);
			checkQueue(message);
		}
	}

	private void sendFinalScoreValue(int scoreToWin) {
		Log.d(TAG, "sendFinalScoreValue");
		Message message = MessageCodec.encodeInt(scoreToWin);
		checkQueue(message);
	}

	private void sendFirstTurnMessage(long localValue) {
		Log.d(TAG, "sendFirstTurnMessage");
		Message message = MessageCodec.encodeLong(localValue);
		checkQueue(message);
	}

	private void sendInitialDataToOpponent() {
		Log.d(TAG, "sendInitialDataToOpponent");
		sendAppVersionCodeMessage();

		// A random game sends the random-game type and this player's id; a game this player
		// created sends the chosen target and applies it locally too; otherwise neither is sent
		// and the target comes from the opponent's 102 message.
		if (randomGame) {
			sendFinalScoreValue(application.getPreferences().getRandomGameType());
			sendPlayerIdMessage(Games.Players.getCurrentPlayerId(activity.getApiClient()));
		} else if (gameCreatedByPlayer) {
			int scoreToWin = application.getPreferences().getFinalScore();
			sendFinalScoreValue(scoreToWin);

			if (gameCallbacks != null) {
				gameCallbacks.setFinalScore(scoreToWin);
			}
		}

		// Both sides send a random long; each compares the received value with its own in the 104
		// handler to settle who moves first.
		long localValue = application.getTurnRoller().rollLocalValue();
		sendFirstTurnMessage(localValue);

		// From now on, cloud score updates are forwarded to the opponent and to the game screen.
		StartGameScoreForwarder listener = new StartGameScoreForwarder(this);
		application.getCloudManager().setListener(listener);
	}

	private void sendInitialDeckMessage(Stack<Card> deck) {
		Log.d(TAG, "sendInitialDeckMessage");
		Message message = MessageCodec.encodeDeck(deck);
		checkQueue(message);
	}

	/**
	 * Broadcasts without any readiness check; the senders here route through checkQueue, and only
	 * clearQueue calls this directly.
	 */
	private void sendMessage(Message message) {
		Room room = activity.getRoom();
		GoogleApiClient googleApiClient = activity.getApiClient();
		String currentPlayerId = Games.Players.getCurrentPlayerId(googleApiClient);
		messageSender.broadcastToOthers(room, currentPlayerId, message);
	}

	private void sendPlayerIdMessage(String currentPlayerId) {
		Log.d(TAG, "sendPlayerIdMessage");
		Message message = MessageCodec.encodeString(currentPlayerId);
		checkQueue(message);
	}

	/**
	 * Package-private because the score forwarders call it.
	 */
	final void sendTotalScoreValue(GameScores scores) {
		Log.d(TAG, "sendTotalScoreValue");
		final Message message = MessageCodec.encodeScores(scores);
		checkQueue(message);
	}

	public void acceptInvitation(Invitation invitation) {
		Log.d(TAG, "acceptInvitation");
		if (activity != null) {
			activity.acceptInvitation(invitation);
		}
	}

	public void beginUserInitiatedSignIn() {
		if (activity != null) {
			activity.beginUserInitiatedSignIn();
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("event", "sign_in", "start", null).build());
			}
		}
	}

	public GoogleApiClient getApiClient() {
		return activity.getApiClient();
	}

	public RoomParticipants getCurrentGameData() {
		return currentGameData;
	}

	public Uri getSinglePlayerImage() {
		Player player = Games.Players.getCurrentPlayer(activity.getApiClient());
		return player.c();
	}

	public String getSinglePlayerName() {
		Player player = Games.Players.getCurrentPlayer(activity.getApiClient());
		return player.b();
	}

	public void invitePlayers() {
		Log.d(TAG, "invitePlayers");
		if (activity != null) {
			activity.invitePlayers();
			if (analyticsTracker != null) {
				analyticsTracker.set("&cd", "Invite Friend Fragment");
				analyticsTracker.send(MapBuilder.createAppView().build());
			}
		}
	}

	public boolean isAllowAutoMove() {
		return application.getPreferences().isAutoMove();
	}

	public boolean isMultiplayerGameInProgress() {
		return multiplayerGameInProgress;
	}

	public boolean isPlayerFirstMove() {
		return playerFirstMove;
	}

	public boolean isSignedIn() {
		return activity != null && activity.isSignedIn();
	}

	public boolean isSingleGameInProgress() {
		return singleGameInProgress;
	}

	public boolean isSoundEnabled() {
		return application.getPreferences().isSoundEnabled();
	}

	public boolean isVibrationEnabled() {
		return application.getPreferences().isVibrationEnabled();
	}

	public void leaveGame() {
		Log.d(TAG, "leaveGame");
		multiplayerGameInProgress = false;

		if (gameCallbacks != null) {
			gameCallbacks.onPlayerLeft();
		}

		// Leaves the game screen first, then the room, then records the forfeit.
		activity.onBackPressed();
		activity.leaveRoom();

		application.getCloudManager().recordForfeit();

		Toast.makeText(activity, R.string.game_abandoned_by_player, Toast.LENGTH_SHORT).show();
	}

	public void onGameEnd(int result, int totalScore, int pishtiScore, int superPishtiScore) {
		Log.d(TAG, "onGameEnd");
		multiplayerGameInProgress = false;

		application.getCloudManager().recordGameResult(result, totalScore, pishtiScore, superPishtiScore);

		if (randomGame) {
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("game", "random_game", "completed", null).build());
			}
		} else {
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("game", "multiplayer", "completed", null).build());
			}
		}
	}

	public void onGameInterruptedByOpponent() {
		Log.d(TAG, "onGameInterruptedByOpponent");
		multiplayerGameInProgress = false;

		if (gameCallbacks != null) {
			gameCallbacks.onOpponentLeft();
		}

		if (analyticsTracker != null) {
			if (randomGame) {
				analyticsTracker.send(MapBuilder.createEvent("game", "random_game", "opponent left", null).build());
			} else {
				analyticsTracker.send(MapBuilder.createEvent("game", "multiplayer", "opponent left", null).build());
			}
		}
	}

	public void onGameInterruptedByPlayer() {
		Log.d(TAG, "onGameInterruptedByPlayer");
		multiplayerGameInProgress = false;

		if (gameCallbacks != null) {
			gameCallbacks.onPlayerLeft();
		}

		activity.leaveRoom();

		if (gameClosedByPlayer) {
			gameClosedByPlayer = false;

			application.getCloudManager().recordForfeit();

			Toast.makeText(activity, R.string.game_abandoned_by_player, Toast.LENGTH_SHORT).show();
		} else {
			application.getCloudManager().recordInterruptedGame();
		}

		if (analyticsTracker != null) {
			if (randomGame) {
				analyticsTracker.send(MapBuilder.createEvent("game", "random_game", "player left", null).build());
			} else {
				analyticsTracker.send(MapBuilder.createEvent("game", "multiplayer", "player left", null).build());
			}
		}
	}

	/**
	 * Leaves the room and drops the room data and queued messages, so nothing from this match is
	 * sent in the next one; the game screen is detached as well.
	 */
	public void onMatchEnd() {
		activity.leaveRoom();
		currentGameData = null;
		messageQueue.clear();

		removePishtiGameCallbacks();
	}

	public void onMessageReceived(RealTimeMessage message) {
		Log.d(TAG, "onMessageReceived");

		// Null or zero-length payloads are logged and ignored, since the first byte is needed to
		// pick the message type.
		if (message == null || message.getMessageData() == null || message.getMessageData().length == 0) {
			Log.e(TAG, "Received empty message");
			return;
		}

		// The first byte is the message tag, and each case's log text names it; unknown tags fall
		// through and are ignored.
		switch (message.getMessageData()[0]) {
			case 111:
				Log.d(TAG, "received CHAT_MESSAGE");

				String text = MessageCodec.decodeUtf16(message.getMessageData());
				if (currentGameData != null) {
					// Chat history in the room data is kept even when no game screen is
					// registered.
					currentGameData.addChatEntry(new ChatEntry(PlayerSide.OPPONENT, text));
				}
				if (gameCallbacks != null) {
					gameCallbacks.onChatMessageReceived(text);
				}
				break;
			case 101:
				Log.d(TAG, "received TOTAL_SCORE_MESSAGE");

				GameScores scores = MessageCodec.decodeScores(message.getMessageData());
				if (gameCallbacks != null && scores != null) {
					gameCallbacks.onScoresUpdated(scores);
				}
				break;
			case 102:
				Log.d(TAG, "received FINAL_SCORE_VALUE_MESSAGE");

				// With local expected type e and received type a in a random game: both equal to 2
				// gives 1, only a equal to 2 gives e, and only e equal to 2 gives a. In any other
				// case, and in every non-random game, a is used; for example e=2, a=3 gives 3.
				int actualType = MessageCodec.decodeCount(message.getMessageData());
				int expectedType = application.getPreferences().getRandomGameType();

				if (randomGame && (expectedType == 2) && (actualType == 2)) {
					if (gameCallbacks != null) {
						gameCallbacks.setFinalScore(1);
					}
				} else if (randomGame && actualType == 2) {
					if (gameCallbacks != null) {
						gameCallbacks.setFinalScore(expectedType);
					}
				} else if (randomGame && expectedType == 2) {
					if (gameCallbacks != null) {
						gameCallbacks.setFinalScore(actualType);
					}
				} else {
					if (gameCallbacks != null) {
						gameCallbacks.setFinalScore(actualType);
					}
				}
				break;
			case 108:
				Log.d(TAG, "received PLAYER_ID_MESSAGE");

				if (gameCallbacks != null) {
					String playerId = MessageCodec.decodeString(message.getMessageData());
					gameCallbacks.onOpponentIdReceived(playerId);
				}
				break;
			case 103:
				Log.d(TAG, "received INITIAL_DECK_MESSAGE");

				Stack<Card> deck = MessageCodec.decodeDeck(message.getMessageData());
				if (deck == null || deck.isEmpty()) {
					// A null or empty deck throws instead of being ignored, so no game starts
					// without cards.
					throw new IllegalStateException("Received empty initial deck.");
				}

				if (gameCallbacks != null) {
					gameCallbacks.onInitialDeck(deck);
				}
				break;
			case 104:
				Log.d(TAG, "received FIRST_TURN_MESSAGE");

				long remoteValue = MessageCodec.decodeLong(message.getMessageData());
				RandomTurnRoller roller = application.getTurnRoller();
				roller.setRemoteValue(remoteValue);

				// If the opponent's roll is higher, it deals and this side waits for its 103 deck
				// message; otherwise this side takes the first move, shuffles, sends the deck and
				// starts with it locally.
				if (roller.isRemoteValueHigher()) {
					playerFirstMove = false;
				} else {
					playerFirstMove = true;
					deck = DeckFactory.createShuffledDeck();
					sendInitialDeckMessage(deck);

					if (gameCallbacks != null) {
						gameCallbacks.onInitialDeck(deck);
					}
				}
				break;
			case 105:
				Log.d(TAG, "received TURN_TO_MOVE_MESSAGE");

				if (gameCallbacks != null) {
					Card card = MessageCodec.decodeCard(message.getMessageData());
					gameCallbacks.onOpponentMove(card);
				}
				break;
			case 109:
				Log.d(TAG, "received NEW_ROUND_MESSAGE");

				if (gameCallbacks != null) {
					boolean newRoundFlag = MessageCodec.decodeBoolean(message.getMessageData());
					gameCallbacks.onNewRound(newRoundFlag);
				}
				break;
			case 110:
				Log.d(TAG, "received VERSION_CODE_MESSAGE");

				GamePreferences preferences = application.getPreferences();
				int versionCodeOpponent = MessageCodec.decodeInt(message.getMessageData());
				int versionCodePlayer = preferences.getGameVersion();

				Log.d(TAG, "opponent version message received -> " + versionCodeOpponent + " playerAppVersionCode : " + versionCodePlayer);

				// Only a newer opponent version is acted on: the local side is marked outdated and
				// stores the opponent's code.
				if (versionCodePlayer < versionCodeOpponent) {
					preferences.setOutDated(true);
					preferences.setVersionCode(versionCodeOpponent);
				}
				break;
			default:
				break;
		}
	}

	public void onPartyEnd() {
		Log.d(TAG, "onPartyEnd");
		// Only the side holding the first move deals the next deck; the other side receives it as
		// a 103 message.
		if (isPlayerFirstMove()) {
			Stack<Card> deck = DeckFactory.createShuffledDeck();
			sendInitialDeckMessage(deck);

			if (gameCallbacks != null) {
				gameCallbacks.onInitialDeck(deck);
			}
		}
	}

	public void onResetGame() {
		Log.d(TAG, "onResetGame");
		// A rematch skips the initial version and score exchange and only rolls the first turn
		// again; RematchScoreForwarder replaces the start-game listener.
		multiplayerGameInProgress = true;
		long localValue = application.getTurnRoller().rollLocalValue();
		sendFirstTurnMessage(localValue);

		RematchScoreForwarder listener = new RematchScoreForwarder(this);
		application.getCloudManager().setListener(listener);
	}

	public void onSignInFailed() {
		// The sign-in analytics event is sent only when a sign-in callback is registered.
		if (googleSignInCallback != null) {
			googleSignInCallback.onDisconnected();
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("event", "sign_in", "failed", null).build());
			}
		}
	}

	public void onSignInSucceeded() {
		if (googleSignInCallback != null) {
			googleSignInCallback.onConnected();
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("event", "sign_in", "success", null).build());
			}
		}
	}

	public void onStartGame() {
		Log.d(TAG, "onStartGame");
		multiplayerGameInProgress = true;
		sendInitialDataToOpponent();
	}

	public void registerGoogleSignCallback(ConnectionCallback callback) {
		Log.d(TAG, "registerGoogleSignCallback");
		googleSignInCallback = callback;
	}

	public void removePishtiGameCallbacks() {
		Log.d(TAG, "removeGameCallbacks");
		gameCallbacks = null;
	}

	public void sendChatMessage(String chatMessage) {
		if (currentGameData != null) {
			currentGameData.addChatEntry(new ChatEntry(PlayerSide.PLAYER, chatMessage));
		}
		Message message = MessageCodec.encodeTruncatedString(chatMessage);
		checkQueue(message);
	}

	public void sendMoveMessage(Card card) {
		Log.d(TAG, "sendMoveMessage");
		Message message = MessageCodec.encodeCard(card);
		checkQueue(message);
	}

	public void sendNewRoundMessage(boolean lastMove) {
		Log.d(TAG, "sendNewRoundMessage");
		Message message = MessageCodec.encodeBoolean(lastMove);
		checkQueue(message);
	}

	public void setActivity(RootActivity activity) {
		Log.d(TAG, "setActivity");
		this.activity = activity;
		// The messenger is built with the API client the activity holds at this call.
		messageSender = new RoomMessenger(activity.getApiClient());
		analyticsTracker = EasyTracker.getInstance(activity);
	}

	public void setGameClosedByPlayer() {
		gameClosedByPlayer = true;
	}

	public void setGameCreatedByPlayer(boolean byPlayer) {
		Log.d(TAG, "setGameCreatedByPlayer");
		this.gameCreatedByPlayer = byPlayer;
		this.randomGame = false;
	}

	public void setMultiplayer(Room room) {
		Log.d(TAG, "setMultiplayer");
		// The room data takes the current randomGame flag, so setRandomGame or
		// setGameCreatedByPlayer must be called first; queued messages are then flushed without a
		// readiness check.
		String playerId = Games.Players.getCurrentPlayerId(activity.getApiClient());
		currentGameData = new RoomParticipants(room, playerId, randomGame);
		clearQueue();
	}

	public void setPishtiGameCallbacks(MultiplayerCallback callbacks) {
		Log.d(TAG, "setPishtiGameCallbacks");
		gameCallbacks = callbacks;
	}

	public void setRandomGame() {
		Log.d(TAG, "setRandomGame");
		gameCreatedByPlayer = false;
		randomGame = true;
	}

	public void setSingleGameInProgress(boolean singlePlayer) {
		this.singleGameInProgress = singlePlayer;
	}

	public void setWaitScreen(boolean show) {
		if (show) {
			activity.waitDialog.show();
		} else if (activity.waitDialog.isShowing()) {
			activity.waitDialog.dismiss();
		}
	}

	public void showInvitations() {
		Log.d(TAG, "showInvitations");

		if (activity != null) {
			activity.showInvitations();
		}
	}

	public void showLeaderboard() {
		if (activity != null) {
			activity.showLeaderboard();

			if (analyticsTracker != null) {
				analyticsTracker.set("&cd", "Leaderboard Fragment");
				analyticsTracker.send(MapBuilder.createAppView().build());
			}
		}
	}

	public void signOut() {
		if (activity != null) {
			activity.signOut();
			if (analyticsTracker != null) {
				analyticsTracker.send(MapBuilder.createEvent("event", "sign_out", "start", null).build());
			}
		}
	}

	public void startQuickGame(int gameType) {
		Log.d(TAG, "startQuickGame");
		if (activity != null) {
			activity.startQuickGame(gameType);
			if (analyticsTracker != null) {
				analyticsTracker.set("&cd", "Quick Game Fragment");
				analyticsTracker.send(MapBuilder.createAppView().build());
			}
		}
	}

	public void switchPlayerFirstMove() {
		// Each call swaps which side onPartyEnd lets deal the next deck.
		playerFirstMove = !playerFirstMove;
	}

	public void unregisterGoogleSignCallback() {
		Log.d(TAG, "unregisterGoogleSignCallback");
		googleSignInCallback = null;
	}
}
