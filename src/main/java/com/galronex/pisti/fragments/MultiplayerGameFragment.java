/*
 * Runs the screen for a two-player networked Pishti match. The application's mediator delivers
 * game, chat and opponent events through the GameCallback and MultiplayerCallback methods. The
 * fragment passes rules work to the MultiplayerGameManager and animation to the CardTable. A
 * single PausableTimer in turnTimer counts 30 seconds for whichever side is to move, and every
 * turn switch stops the old timer before creating the next. After a deal or table clear, the new
 * timer starts paused, and TurnTransitionListener resumes it when the animation ends. Callbacks
 * are registered in onViewCreated before onStartGame, and onInitialDeck lays out the initial pile
 * and starts the first side's paused timer.
 */
package com.galronex.pisti.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.common.images.ImageManager;
import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.cards.CardTable;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.game.PlayerListener;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.galronex.pisti.multiplayer.MultiplayerGameManager;
import com.galronex.pisti.multiplayer.callback.GameCallback;
import com.galronex.pisti.multiplayer.callback.MultiplayerCallback;
import com.galronex.pisti.timer.PausableTimer;
import com.galronex.pisti.utils.ChatMessages;
import com.galronex.pisti.utils.ScreenUtils;
import com.galronex.pisti.utils.StringValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MultiplayerGameFragment extends Fragment
        implements com.google.android.gms.common.api.n<com.google.android.gms.plus.d>, GameCallback,
        MultiplayerCallback {

    private static final String TAG = "MultiplayerGameFragment";

    /**
     * Match state owned by the application. Names, icons and sound settings are read from it, and
     * interruptions, round ends and match ends are reported back to it.
     */
    private MultiplayerGameDataMediator mediator;

    /**
     * Package-private so PlayerTurnTimer can ask it to play the player's card when the countdown
     * runs out.
     */
    MultiplayerGameManager gameController;

    /**
     * The only live countdown. Every turn switch, game end or departure stops it and sets it to
     * null, so code that touches it checks for null first.
     */
    PausableTimer turnTimer;
    CardTable cardTable;
    /**
     * True while the local player is to move. TurnTransitionListener reads it to choose which
     * countdown to show and which state to give the table.
     */
    boolean playerTurn;

    private com.google.android.gms.ads.f interstitialAd;
    private RootActivity rootActivity;
    private com.google.analytics.tracking.android.EasyTracker tracker;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private PlayerListener playerListener;
    private PlayerListener opponentListener;

    /**
     * Set by onTableCleared and consumed by the next setPlayerTurnToMove or setOpponentTurnToMove,
     * which pause the new timer and hide both countdowns until the deal animation finishes.
     */
    private boolean newDealPending;
    private Dialog gameEndDialog;
    private PishtiApplication application;
    /**
     * Created lazily by makeNoise and reused for every beep, then released in onDestroy.
     */
    private ToneGenerator toneGenerator;

    /**
     * Chat widgets, package-private for the listener classes in this package. The chat panel
     * starts hidden and opens when an opponent message is shown.
     */
    RelativeLayout chatLayout;
    private ScrollView chatScrollView;
    private ChatMessages chatMessages;
    EditText messageBox;
    ImageButton sendButton;
    ToggleButton enableChatToggle;

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach");
        super.onAttach(activity);
        // onCreate casts the host to RootActivity, so any other host is rejected here with an
        // IllegalStateException.
        if (!(activity instanceof RootActivity)) {
            throw new IllegalStateException(getString(R.string.invalid_activity_type_exception));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(getActivity());
        rootActivity = (RootActivity) getActivity();
        // The listeners must exist before the manager is built, because its constructor receives
        // them.
        initListeners();
        gameController = new MultiplayerGameManager(getActivity(), playerListener, opponentListener);
        gameController.setListener(this);

        application = (PishtiApplication) getActivity().getApplication();
        mediator = application.getMultiplayerMediator();

        imageLoader = ImageLoader.getInstance();
        // Images are decoded at a power-of-two sample size and kept in the memory cache.
        // updateOpponentInfo uses these options for the opponent's picture.
        imageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .build();

        // initAd reads the application field, so it runs only after that field has been set above.
        initAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_game, null);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        cardTable.clearAll();
        // Stops the countdown so no tick or expiry reaches a destroyed fragment, then frees the
        // tone generator that makeNoise may have created.
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        trackScreen();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        // Whenever the screen stops while a match is in progress (for example, when the app goes
        // to the background), the mediator is told the player interrupted it.
        if (mediator.isMultiplayerGameInProgress()) {
            Log.d(TAG, "MultiplayerGameInProgress. Informing mediator");
            mediator.onGameInterruptedByPlayer();
        } else {
            Log.d(TAG, "MultiplayerGame NOT InProgress.");
        }
        super.onStop();
        dismissDialog();

        // After cleanup, the host activity receives a back press, so stopping this screen also
        // leaves it.
        getActivity().onBackPressed();
    }

    private void dismissDialog() {
        // Only a dialog that is present and showing is dismissed; null or hidden dialogs are
        // ignored.
        if (gameEndDialog != null && gameEndDialog.isShowing()) {
            gameEndDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // showDeck calls getView(), which is already set by the time onViewCreated runs.
        showDeck();

        cardTable = (CardTable) view.findViewById(R.id.cardTable);
        cardTable.reset();
        cardTable.setGameType(2);
        // The table starts with setState(false); it receives true only when the local player's
        // turn begins.
        cardTable.setState(false);
        cardTable.setOnCardPickedListener(new CardPickListener(this));
        cardTable.setOnScoresChangedListener(new ScoreResultListener(this));

        final View initGame = view.findViewById(R.id.init_game);
        initGame.setVisibility(View.GONE);

        chatLayout = (RelativeLayout) view.findViewById(R.id.chat_layout);
        chatLayout.setVisibility(View.INVISIBLE);
        chatScrollView = (ScrollView) view.findViewById(R.id.chat_area);
        messageBox = (EditText) view.findViewById(R.id.message_box);
        messageBox.setOnKeyListener(new ChatKeyListener(this));
        chatMessages = (ChatMessages) view.findViewById(R.id.chat_messages);
        sendButton = (ImageButton) view.findViewById(R.id.send_message);
        sendButton.setOnClickListener(new ShowInputClickListener(this));
        ImageButton onlineCloseButton = (ImageButton) view.findViewById(R.id.btn_chat_close);
        onlineCloseButton.setOnClickListener(new HideInputClickListener(this));
        enableChatToggle = (ToggleButton) view.findViewById(R.id.enable_chat);
        // Chat starts enabled. When the toggle is unchecked, onChatMessageReceived skips incoming
        // messages instead of showing them.
        enableChatToggle.setChecked(true);
        enableChatToggle.setOnCheckedChangeListener(new ChatToggleListener(this));

        // Callbacks are registered before onStartGame, so events raised by starting the game reach
        // this fragment.
        mediator.setPishtiGameCallbacks(this);
        mediator.onStartGame();
        // Runs after chatMessages has been found, because it passes both names to it.
        initNames();
    }

    private void trackScreen() {
        if (tracker != null) {
            // Sets the "&cd" screen-name field on the tracker before sending an app-view hit.
            // onResume and initGame both call this.
            tracker.set("&cd", "Multiplayer Game Fragment");
            tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
        }
    }

    private void initAd() {
        // The ad object is created only when ads are enabled; displayInterstitial checks the same
        // flag before using it.
        if (application.isAdsEnabled()) {
            Log.d(TAG, "initAd");
            interstitialAd = new com.google.android.gms.ads.f(getActivity());
            b_2 adRequest = new com.google.android.gms.ads.d_2().a();
            interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.a(adRequest);
        }
    }

    private void initListeners() {
        playerListener = new NoOpPlayerListener(this);
        opponentListener = new NoOpOpponentListener(this);
    }

    private void showDeck() {
        Log.d(TAG, "showDeck");
        // The deck placeholder is sized to the card dimensions from ScreenUtils, so it matches the
        // dealt cards.
        View deck = getView().findViewById(R.id.deck);
        ViewGroup.LayoutParams params = deck.getLayoutParams();
        params.width = ScreenUtils.getCardWidth(getActivity());
        params.height = ScreenUtils.getCardHeight(getActivity());
        deck.setLayoutParams(params);
        deck.setVisibility(View.VISIBLE);
    }

    private void initNames() {
        Log.d(TAG, "initNames");
        ((TextView) getView().findViewById(R.id.player_name)).setText(mediator.getCurrentGameData().getPlayerName());
        ImageView playerMarker = (ImageView) getView().findViewById(R.id.player_photo);
        ((TextView) getView().findViewById(R.id.opponent_name)).setText(mediator.getCurrentGameData().getOpponentName());
        ImageView opponentMarker = (ImageView) getView().findViewById(R.id.opponent_photo);

        ImageManager imageManager = ImageManager.a(getActivity());
        imageManager.a(playerMarker, mediator.getCurrentGameData().getPlayerIconUri());
        imageManager.a(opponentMarker, mediator.getCurrentGameData().getOpponentIconUri());

        // The chat labels use the same names as the header.
        chatMessages.setOpponentName(mediator.getCurrentGameData().getOpponentName());
        chatMessages.setPlayerName(mediator.getCurrentGameData().getPlayerName());
    }

    private void initGame() {
        Log.d(TAG, "initGame");
        trackScreen();
        // Initial pile views are added before resetPlayerCards and updatePlayersCards run on the
        // controller.
        addInitPileCards();
        gameController.resetPlayerCards();
        gameController.updatePlayersCards();
    }

    private void setPlayerTurnToMove(Card animateMove) {
        Log.d(TAG, "setPlayerTurnToMove");
        cardTable.setState(true);
        playerTurn = true;
        // The opponent's last card goes to the player's timer, which hands it to makeMoveForPlayer
        // if the time runs out.
        startPlayerTimer(animateMove);
        // After a table clear, the new timer is paused immediately and both bars are hidden.
        // TurnTransitionListener.onEnd later shows the right bar and resumes the timer.
        if (newDealPending) {
            newDealPending = false;
            turnTimer.pause();
            hidePlayerCountDown();
            hideOpponentCountDown();
        }
    }

    private void startPlayerTimer(Card animateMove) {
        Log.d(TAG, "startPlayerTimer");
        // The previous timer is stopped before it is replaced, so at most one countdown ticks at a
        // time.
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        // 30 000 ms with one tick every 1000 ms. The progress bars use a maximum of 30, in the
        // same whole seconds.
        turnTimer = new PlayerTurnTimer(this, 30 * 1000, 1000, animateMove);
        hideOpponentCountDown();
        showPlayerCountDown();
        turnTimer.start();
    }

    void setOpponentTurnToMove() {
        Log.d(TAG, "setOpponentTurnToMove");
        cardTable.setState(false);
        playerTurn = false;
        startOpponentTimer();

        // Same deal handling as setPlayerTurnToMove, applied to the opponent's timer.
        if (newDealPending) {
            newDealPending = false;
            turnTimer.pause();
            hidePlayerCountDown();
            hideOpponentCountDown();
        }
    }

    private void startOpponentTimer() {
        Log.d(TAG, "startOpponentTimer");
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        // The opponent's timer only animates the opponent's bar. The opponent's real move arrives
        // through onOpponentMove.
        turnTimer = new OpponentTurnTimer(this, 30 * 1000, 1000);
        hidePlayerCountDown();
        showOpponentCountDown();
        turnTimer.start();
    }

    void makeNoise() {
        Log.d(TAG, "makeNoise");
        // Vibration lasts 500 ms. Failures of the vibrator or tone generator are logged and
        // swallowed, so a timer callback that calls this keeps running.
        if (mediator.isVibrationEnabled()) {
            try {
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
            } catch (Exception ex) {
                Log.e(TAG, "Vibrator exception");
            }
        }
        if (mediator.isSoundEnabled()) {
            try {
                // One generator for the screen, released in onDestroy.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
            } catch (Exception ex) {
                Log.e(TAG, "ToneGenerator exception");
            }
        }
    }

    ProgressBar getPlayerProgressBar() {
        final View view = getView();
        // Returns null once the view is gone. All callers, including the timer ticks, then skip
        // their update.
        return (view == null) ? null : (ProgressBar) view.findViewById(R.id.player_progress);
    }

    ProgressBar getOpponentProgressBar() {
        final View view = getView();
        return (view == null) ? null : (ProgressBar) view.findViewById(R.id.opponent_progress);
    }

    void showPlayerCountDown() {
        Log.d(TAG, "showPlayerCountDown");
        ProgressBar progressBar = getPlayerProgressBar();
        if (progressBar != null) {
            // A maximum of 30 matches the 30-second turn measured in whole seconds.
            progressBar.setMax(30);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    void hidePlayerCountDown() {
        Log.d(TAG, "hidePlayerCountDown");
        ProgressBar progressBar = getPlayerProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    void showOpponentCountDown() {
        Log.d(TAG, "showOpponentCountDown");
        ProgressBar progressBar = getOpponentProgressBar();
        if (progressBar != null) {
            progressBar.setMax(30);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideOpponentCountDown() {
        Log.d(TAG, "hideOpponentCountDown");
        ProgressBar progressBar = getOpponentProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void addInitPileCards() {
        Log.d(TAG, "addInitPileCards");
        List<Card> initPile = gameController.getInitialPile();
        List<CardView> initCards = new ArrayList<CardView>();
        // Needs at least four cards in the initial pile. Only the fourth view is created with the
        // flag true.
        initCards.add(new CardView(getActivity(), initPile.get(0), 3, false));
        initCards.add(new CardView(getActivity(), initPile.get(1), 3, false));
        initCards.add(new CardView(getActivity(), initPile.get(2), 3, false));
        initCards.add(new CardView(getActivity(), initPile.get(3), 3, true));
        cardTable.addInitialPileCards(initCards);
    }

    private void updateOpponentInfo(final com.google.android.gms.plus.a.b.a_2 otherPerson) {
        TextView opponentTextView = (TextView) getView().findViewById(R.id.opponent_name);
        String playerName = otherPerson.n();
        // Takes the text after the last space. For "First Last" this is "Last", and the shown name
        // becomes "First L.". A name with no space yields the whole name, so "Sam" becomes "S.".
        String lastName = playerName.substring(playerName.lastIndexOf(" ") + 1);
        if (StringValidator.isPresent(lastName)) {
            String viewName = playerName.replace(lastName, lastName.charAt(0) + ".");
            opponentTextView.setText(viewName);
            // The shortened name is stored back in the game data, so the chat labels and the
            // abandonment dialog use it too.
            mediator.getCurrentGameData().setOpponentName(viewName);
        } else {
            opponentTextView.setText(playerName);
            mediator.getCurrentGameData().setOpponentName(playerName);
        }
        chatMessages.setOpponentName(mediator.getCurrentGameData().getOpponentName());

        if (otherPerson.q().g()) {
            String imageUrl = otherPerson.q().f();
            // The picture URL's sz=50 parameter is rewritten to sz=250 before the image loader
            // fetches it.
            String newUrl = imageUrl.replaceAll("sz=50", "sz=250");
            ImageView opponentImage = (ImageView) getView().findViewById(R.id.opponent_photo);
            imageLoader.displayImage(newUrl, opponentImage, imageOptions);
        }
    }

    void updateScores(String playerScore, String playerCards, String opponentScore, String opponentCards) {
        Log.d(TAG, "updateScores");

        // A target above 1 adds a suffix: with a target of 51 and a score of "12", the label reads
        // "12/51". A target of 0 or 1 shows just "12".
        String finalScore = (gameController.getTargetScore() > 1) ? "/" + gameController.getTargetScore() : "";
        TextView textView = (TextView) getView().findViewById(R.id.player_score);
        textView.setText(playerScore + finalScore);
        textView = (TextView) getView().findViewById(R.id.player_cards);
        textView.setText(playerCards);
        textView = (TextView) getView().findViewById(R.id.opponent_score);
        textView.setText(opponentScore + finalScore);
        textView = (TextView) getView().findViewById(R.id.opponent_cards);
        textView.setText(opponentCards);
    }

    private void resetCards() {
        Log.d(TAG, "resetCards");
        final TextView playCardView = (TextView) getView().findViewById(R.id.player_cards);
        // Both collected-card counters return to "0" when a new party starts.
        playCardView.setText("0");
        final TextView oppCardsView = (TextView) getView().findViewById(R.id.opponent_cards);
        oppCardsView.setText("0");
    }

    /**
     * Back during a match: asks before leaving it.
     */
    public void askToLeave() {
        // "Yes" is handled by BackPressedDialogListener. "No" has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.leave_game_question)
                .setPositiveButton(android.R.string.yes, new BackPressedDialogListener(this))
                .setNegativeButton(android.R.string.no, null)
                .create()
                .show();
    }

    void notifyMatchEnd() {
        mediator.onMatchEnd();
    }

    public void displayInterstitial() {
        // Uses the same ads flag under which initAd created interstitialAd.
        if (this.application.isAdsEnabled()) {
            Log.d(TAG, "displayInterstitial");
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
        }
    }

    @Override
    public void a(com.google.android.gms.plus.d result) {
        // The result is used only when result.a().f() equals 0; any other value is logged as an
        // error.
        if (result.a().f() == 0) {
            try {
                // Only the first entry of the returned list is used, and a null entry is ignored.
                com.google.android.gms.plus.a.b.a_2 otherPerson = result.b().a(0);
                if (otherPerson != null) {
                    updateOpponentInfo(otherPerson);
                }
            } finally {
                // Placed in finally, so this call runs even if updateOpponentInfo throws.
                result.b().b();
            }
        } else {
            Log.e(TAG, "Error listing people: " + result.a());
        }
    }

    @Override
    public void setFinalScore(int finalScore) {
        Log.d(TAG, "onFinalScorePrepared");
        // The target is stored on the controller first, because updateScores reads it to build the
        // "/target" suffix.
        gameController.setTargetScore(finalScore);
        // For a target above 1, the player sees a toast and all labels are reset. With a target of
        // 51, each score label then reads "0/51".
        if (finalScore > 1) {
            String msg = String.format(getResources().getString(R.string.final_score_message), String.valueOf(finalScore));
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            updateScores("0", "0", "0", "0");
        }
    }

    @Override
    public void onNewRound(boolean newRound) {

    }

    @Override
    public void onChatMessageReceived(String message) {
        // With chat disabled, the message goes to skipMessage. Otherwise the panel opens for
        // reading, with the send button and toggle hidden, and scrolls to the newest line.
        if (!this.enableChatToggle.isChecked()) {
            this.chatMessages.skipMessage();
        } else {
            this.chatMessages.appendOpponentMessage(message);
            this.chatLayout.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.INVISIBLE);
            this.enableChatToggle.setVisibility(View.INVISIBLE);
            this.chatScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void onTableCleared() {
        Log.d(TAG, "onNewDeal");
        // Only sets the flag; the deal that follows is handled when the next turn is set.
        newDealPending = true;
    }

    @Override
    public void onInitialDeck(Stack<Card> shuffledDeck) {
        Log.d(TAG, "onDeckCreated");
        // The deck reaches the controller before initGame, which lays out the controller's initial
        // pile and player cards.
        gameController.setDeck(shuffledDeck);
        // The first-move flag is switched before it is read, and the result decides whose paused
        // timer is created.
        mediator.switchPlayerFirstMove();
        playerTurn = mediator.isPlayerFirstMove();
        initGame();
        if (playerTurn) {
            setFirstPlayerTurnToMove();
        } else {
            setFirstOpponentTurnToMove();
        }
    }

    @Override
    public void onScoresUpdated(GameScores scores) {
        Log.d(TAG, "onOpponentTotalScoreDeterminedCallback");
        // The opponent's total is shown, and the same scores are attached to a tap on the
        // opponent's name.
        final TextView textView = (TextView) getView().findViewById(R.id.opponent_total_score);
        textView.setText(String.valueOf(scores.getTotalScores()));
        initOpponentScoreDialog(scores);
    }

    private void setFirstPlayerTurnToMove() {
        Log.d(TAG, "setFirstPlayerTurnToMove");
        // The timer is created and paused at once; the deal animation's onEnd shows the countdown
        // and resumes it.
        cardTable.setState(true);
        startPlayerTimer(null);
        if (turnTimer != null) {
            turnTimer.pause();
        }
    }

    private void setFirstOpponentTurnToMove() {
        Log.d(TAG, "setFirstOpponentTurnToMove");
        cardTable.setState(false);
        startOpponentTimer();
        if (turnTimer != null) {
            turnTimer.pause();
        }
    }

    @Override
    public void onOpponentCardPlayed(Card card, boolean cardsCollected) {
        Log.d(TAG, "onOpponentMove");
        cardTable.moveOpponentCardToCenter(card, cardsCollected);
    }

    @Override
    public void onScoresReceived(GameScores scores) {
        Log.d(TAG, "onPlayerTotalScoreDeterminedCallback");
        final TextView textView = (TextView) getView().findViewById(R.id.player_total_score);
        textView.setText(String.valueOf(scores.getTotalScores()));
        initPlayerScoreDialog(scores);
    }

    @Override
    public void onCardsDealt(List<Card> playerCards, List<Card> opponentCards, boolean stackEmpty) {
        Log.d(TAG, "onCardsGiven");
        TurnTransitionListener transitionListener = new TurnTransitionListener(this);
        List<CardView> cardViews = new ArrayList<CardView>();
        // Cards are interleaved player, opponent, player and so on; opponentCards must be at least
        // as long as playerCards.
        for (int i = 0; i < playerCards.size(); i++) {
            // The CardView constructor gets 1 and true for player cards, and 2 and false for
            // opponent cards. Three player cards give six views, in the order player, opponent,
            // player, opponent, player, opponent.
            cardViews.add(new CardView(getActivity(), playerCards.get(i), 1, true));
            cardViews.add(new CardView(getActivity(), opponentCards.get(i), 2, false));
        }

        try {
            // Blocks the calling thread for grab_cards_delay milliseconds before dealing. An
            // interruption just ends the wait early.
            Thread.sleep(getResources().getInteger(R.integer.grab_cards_delay));
        } catch (InterruptedException e) {

        }

        // The transition listener's onEnd resumes the paused turn timer for whoever playerTurn
        // says is to move.
        cardTable.dealCards(cardViews, stackEmpty, transitionListener);
    }

    @Override
    public void onCardsCollected(List<Card> cards, String playerTotalScore, String playerCollectedCardCount,
                                 String opponentTotalScore, String opponentCollectedCardCount,
                                 boolean revealPile, boolean toPlayer) {
        Log.d(TAG, "onCardsCollected");
        cardTable.collectPlayingCards(cards, playerTotalScore, playerCollectedCardCount, opponentTotalScore,
                opponentCollectedCardCount, revealPile, toPlayer);
    }

    @Override
    public void onRoundScored(int result, int totalScore, int pishtiScore, int superPishtiScore) {
        Log.d(TAG, "onGameEnd");
        // Creating the dialog also stops the timer and hides both bars. The mediator hears about
        // the end only after the dialog is shown.
        gameEndDialog = createGameEndDialog(result);
        gameEndDialog.show();
        mediator.onGameEnd(result, totalScore, pishtiScore, superPishtiScore);
    }

    @Override
    public void onOpponentIdReceived(String opponentId) {
        Log.d(TAG, "onOpponentIdReceived -> opponentId = " + opponentId);
        com.google.android.gms.plus.e.f.a(mediator.getApiClient(), opponentId).a(this);
    }

    @Override
    public void onPlayerLeft() {
        Log.d(TAG, "onGameInterruptedByPlayer");
        // Stops the countdown and unregisters from the mediator, so no more game events reach this
        // fragment.
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        hidePlayerCountDown();
        mediator.removePishtiGameCallbacks();
    }

    @Override
    public void onOpponentLeft() {
        Log.d(TAG, "onGameInterruptedByOpponent");
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        hidePlayerCountDown();
        mediator.removePishtiGameCallbacks();

        // Any round-end dialog is closed first, because gameEndDialog is reused for the
        // abandonment notice.
        dismissDialog();

        // The dialog cannot be cancelled, so only OK, handled by DialogBackListener, closes it.
        gameEndDialog = new AlertDialog.Builder(getActivity())
                .setTitle(mediator.getCurrentGameData().getOpponentName() + " " +
                        getActivity().getString(R.string.game_abandoned_message))
                .setPositiveButton(android.R.string.ok, new DialogBackListener(this))
                .setCancelable(false)
                .create();
        gameEndDialog.show();
    }

    @Override
    public void onNextRound() {
        Log.d(TAG, "onPartyEnd");
        // The table and counters are reset before the mediator is told the party has ended.
        cardTable.resetParty();
        resetCards();

        mediator.onPartyEnd();
    }

    @Override
    public void onAutoMove(Card card) {
        Log.d(TAG, "onPlayerAutoMove");
        cardTable.movePlayerCardToCenter(card);
    }

    @Override
    public void onOpponentMove(Card card) {
        Log.d(TAG, "onPlayerTurn");
        // The opponent's countdown is cancelled before the card is processed; the player's timer
        // starts only if makeOpponentMove returns false.
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        // When makeOpponentMove returns true, no player timer is created here.
        if (!gameController.makeOpponentMove(card)) {
            setPlayerTurnToMove(card);
        }
    }

    private void initPlayerScoreDialog(GameScores scores) {
        Log.d(TAG, "initPlayerScoreDialog");
        Bundle playerBundle = new Bundle();
        // Scores are stored under "GAME_SCORES_KEY". A tap on the player's name area passes this
        // bundle to ShowScoresClickListener, and each new score update replaces that listener.
        playerBundle.putParcelable("GAME_SCORES_KEY", scores);
        getView().findViewById(R.id.lay_player_name).setOnClickListener(new ShowScoresClickListener(this, playerBundle));
    }

    private void initOpponentScoreDialog(GameScores scores) {
        Log.d(TAG, "initOpponentScoreDialog");
        Bundle opponentBundle = new Bundle();
        opponentBundle.putParcelable("GAME_SCORES_KEY", scores);
        // The opponent's scores are attached to the opponent_name view through
        // ShowScoresButtonListener.
        getView().findViewById(R.id.opponent_name).setOnClickListener(new ShowScoresButtonListener(this, opponentBundle));
    }

    private Dialog createGameEndDialog(int result) {
        Log.d(TAG, "createGameEndDialog");
        // The countdown stops before the dialog appears, so no expiry can trigger an automatic
        // move while the dialog is showing.
        if (turnTimer != null) {
            turnTimer.stop();
            turnTimer = null;
        }
        hidePlayerCountDown();
        hideOpponentCountDown();

        try {
            Thread.sleep(getResources().getInteger(R.integer.grab_cards_delay));
        } catch (InterruptedException e) {
        }

        final Dialog dialog;
        final String message;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // 101 builds a message from the "you" strings, 102 starts with the opponent's name, and
        // any other value, including 0, shows the draw text.
        switch (result) {
            case 101:
                message = getString(R.string.you) + " " + getString(R.string.game_end_dialog_message_you);
                break;
            case 102:
                message = mediator.getCurrentGameData().getOpponentName() + " " + getString(R.string.game_end_dialog_message);
                break;
            default:
                message = getString(R.string.draw);
                break;
        }
        builder
                .setTitle(message)
                .setPositiveButton(android.R.string.ok, new GameEndDialogListener(this))
                .setCancelable(false);
        dialog = builder.create();
        return dialog;
    }

    void sendChatMessage(String message) {
        // The message is sent to the opponent first, then echoed locally, scrolled into view and
        // cleared from the box. When a tracker exists, each send is counted as an event.
        this.mediator.sendChatMessage(message);
        this.chatMessages.appendPlayerMessage(message);
        this.chatScrollView.fullScroll(View.FOCUS_DOWN);
        this.messageBox.setText("");
        if (this.tracker != null) {
            tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent("event", "chat", "send", null).build());
        }
    }
}
