/*
 * Runs a one-player game against a computer opponent. onCreate builds a GameManager with two turn
 * listeners and registers the fragment as its GameCallbacks. onViewCreated wires up the CardTable
 * and the init button, but play waits until that button calls startGame. The controller's
 * callbacks become table animations, while table picks and RoundEndListener feed moves back to the
 * controller. The game end opens a dialog whose buttons either restart the game through initGame
 * or navigate back, and onCreate must run before onViewCreated because it fetches the application
 * and mediator.
 */
package com.galronex.pisti.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.common.images.ImageManager;
import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.activities.RootActivity;
import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.animation.AnimationManager;
import com.galronex.pisti.cards.CardTable;
import com.galronex.pisti.cards.CardView;
import com.galronex.pisti.game.GameCallbacks;
import com.galronex.pisti.game.GameManager;
import com.galronex.pisti.game.PlayerListener;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.multiplayer.MultiplayerGameDataMediator;
import com.galronex.pisti.session.SoundPlayer;
import com.galronex.pisti.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages Pisti game session with one player
 */
public class SingleGameFragment extends Fragment implements GameCallbacks {

	private final String tag = SingleGameFragment.class.getSimpleName();
	/**
	 * Assigned in onCreate before setupAds runs; the ad and sound checks read it afterwards.
	 */
	private PishtiApplication application;

	/** the cards as a subclass of View */
	CardTable cardTable;

	/** start a game when this button is clicked */
	Button initGameButton;
	/**
	 * Created only in setupAds, and only when the application reports ads as enabled; stays null
	 * otherwise.
	 */
	private com.google.android.gms.ads.f interstitialAd;
	/**
	 * Taken from the application in onCreate. Its single-game-in-progress flag is set to true in
	 * onViewCreated and to false in onDestroy.
	 */
	private MultiplayerGameDataMediator dataMediator;

	/** Manages an android-pishti game session */
    GameManager controller;
    /**
     * Both listeners are built once in createListeners and passed to GameManager, first at
     * construction and again on each resetGame in initGame.
     */
    private PlayerListener noOpListener;
    private PlayerListener soundListener;
	/**
	 * May be null, so each use below checks for null before sending.
	 */
	private com.google.analytics.tracking.android.EasyTracker tracker;

	private RelativeLayout chatLayout;
	private ImageButton sendMessageButton;
	private ToggleButton enableChatToggle;
    /**
	 * display the game over dialog
	 *
	 */
    final void showGameOverDialog(int winner) {
		if (tracker != null) {
			tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent(
                    "game", "single_game", "completed",
                    null).build());
		}

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        // The title comes from the winner code: 101 uses the you strings, 102 uses the computer
        // strings, and any other value is shown as a draw. Each title ends with the play-again
        // prompt.
        switch (winner) {
            case 101:
                dialog.setTitle(getString(R.string.you) + " "
                        + getString(
                        R.string.game_end_dialog_message_you) + " "

                        + getString(
                        R.string.play_again));
                break;
            case 102:
                dialog.setTitle(getString(R.string.computer) + " "
                        + getString(
                        R.string.game_end_dialog_message) + " "
                        + getString(
                        R.string.play_again));
                break;
            default:
                dialog.setTitle(getString(R.string.draw) + " "
                        + getString(
                        R.string.play_again));
                break;
        }

        // Yes restarts the game through PlayAgainClickListener. No and cancelling both dismiss the
        // dialog and call the activity's back handling.
        dialog.setPositiveButton(android.R.string.yes,
                new PlayAgainClickListener(this));

        dialog.setNegativeButton(android.R.string.no,
                new ExitClickListener(this));

        dialog.setOnCancelListener(
                new ExitCancelListener(this));

        dialog.create().show();
    }

	/**
	 * Reached through ScoresChangedListener. It looks up the four text views in the fragment's
	 * view on every call, so the view must exist.
	 */
	void setScoreTexts(String playerPoints,
					   String playerCards, String opponentPoints,
					   String opponentCards) {
		((TextView) getView().findViewById(R.id.player_score))
				.setText(playerPoints);
		((TextView) getView().findViewById(R.id.player_cards))
				.setText(playerCards);
		((TextView) getView().findViewById(R.id.opponent_score))
				.setText(opponentPoints);
		((TextView) getView().findViewById(R.id.opponent_cards))
				.setText(opponentCards);
	}

	/**
	 * initialize the interstitial advertisement
	 */
	private void setupAds() {
        // The same isAdsEnabled check guards showInterstitialAd, so that method never touches
        // the ad when this returns early.
        if (!application.isAdsEnabled())
            return;
		// Create an ad.
		interstitialAd = new com.google.android.gms.ads.f(getActivity());

		// Create an ad request.
		b_2 adRequest = new d_2().a();

		interstitialAd.a("YOUR_AD_UNIT_ID");

		interstitialAd.a(new AdClosedListener(this));
		interstitialAd.a(adRequest);
	}

	/**
	 * make the view that represents the deck of cards match the card size
	 */
	private void sizeDeckView() {
		// Uses getView, so it can only run once the view exists; onViewCreated calls it first.
		View deckView = getView().findViewById(R.id.deck);
		ViewGroup.LayoutParams layoutParams = deckView.getLayoutParams();
		// The deck placeholder takes ScreenUtils' card width and height for this activity before
		// it is made visible.
		layoutParams.width = ScreenUtils.getCardWidth(getActivity());
		layoutParams.height = ScreenUtils.getCardHeight(getActivity());
		deckView.setLayoutParams(layoutParams);
		deckView.setVisibility(View.VISIBLE);
	}

	/**
	 * initialize listener objects
	 */
	private void createListeners() {
		/*
		 * a listener object that does nothing, passed to GameManager
		 */
		noOpListener = new NoOpTurnListener(this);

		/*
		 * a listener object that plays a sound effect when a pishti or
		 * super pishti is earned, passed to GameManager
		 */
		soundListener = new SoundTurnListener(this);
	}

	/**
	 * Plays SoundPlayer entry 2 only when the sound preference is on. Any exception from reading
	 * the preference or playing the sound is logged and swallowed, so the game continues.
	 */
	final void playSound() {
		try {
			if (application.getPreferences().isSoundEnabled())
				SoundPlayer.getInstance(getActivity()).play(2);
		} catch (Exception e) {
			Log.e(tag, "Exception while playing sound : "
					+ e.getLocalizedMessage());
		}
	}

	/**
	 * The screen name is set before the view is sent so the hit carries it. This runs on each
	 * onResume and on each startGame, including restarts.
	 */
	private void trackScreen() {
		if (tracker != null) {
			tracker.set("&cd", "Multiplayer Game Fragment");

			// Send a screen view.
			tracker.send(com.google.analytics.tracking.android.MapBuilder
					.createAppView().build());
		}
	}

	/**
	 * The initial pile goes onto the table before the controller updates the players' cards.
	 */
	final void startGame() {
		trackScreen();
		dealInitialCards();
		controller.updatePlayersCards();

	}

	private void dealInitialCards() {
		// The initial pile must hold at least four cards, or get throws. Indexes 0 to 2 become
		// views with 3 and false, index 3 gets 3 and true, and any later cards are not shown.
		List<Card> initialPile = controller.getInitialPile();
		List<CardView> cardViews = new ArrayList<CardView>();

		cardViews
				.add(new CardView(getActivity(), initialPile.get(0),
						3, false));
		cardViews
				.add(new CardView(getActivity(), initialPile.get(1),
						3, false));
		cardViews
				.add(new CardView(getActivity(), initialPile.get(2),
						3, false));
		cardViews
				.add(new CardView(getActivity(), initialPile.get(3),
						3, true));
		cardTable.addInitialPileCards(cardViews);
	}

	/**
	 * Reached from AdClosedListener. The ad's b call is made only when its a call returns true.
	 */
	public void showInterstitialAd() {
        if (!application.isAdsEnabled())
            return;
		if (interstitialAd.a()) {
			interstitialAd.b();
		}
	}

	@Override
	public void showGameEnd(int winner, int score,
							int pishti, int superPishti) {
		// Rather than opening the dialog directly, it queues a GameOverAction so the dialog opens
		// when the animation manager starts that action.
		AnimationManager.getInstance(getActivity()).addAnimation(
				new GameOverAction(this, winner));
	}

	@Override
	public void showOpponentMove(Card card, boolean collected) {
		// Sets the table state to true before animating the opponent's card to the center, passing
		// on whether the card was collected.
		cardTable.setState(true);
		cardTable.moveOpponentCardToCenter(card, collected);
	}

	@Override
	public void showCollectedCards(List<Card> cardsToCollect, String playerTotalScore,
								   String playerWonCardCount, String opponentTotalScore,
								   String opponentWonCardCount, boolean revealPile, boolean toPlayer) {
		cardTable.collectPlayingCards(cardsToCollect, playerTotalScore, playerWonCardCount,
				opponentTotalScore, opponentWonCardCount, revealPile, toPlayer);
	}

	@Override
	public void showDealtCards(List<Card> playerCards,
							   List<Card> opponentCards, boolean deckEmpty) {
		AnimationCallback animationCallback = new RoundEndListener(this);
		List<CardView> cardViews = new ArrayList<CardView>();

		// Opponent hand is read at the same index, so it must hold at least as many cards as
		// playerCards. Views alternate player and opponent, e.g. 4 cards each gives 8 views in deal
		// order.
		for (int i = 0; i < playerCards.size(); i++) {
			CardView playerCardView = new CardView(getActivity(),
					playerCards.get(i), 1, true);
			cardViews.add(playerCardView);

			CardView opponentCardView = new CardView(getActivity(),
					opponentCards.get(i), 2, false);
			cardViews.add(opponentCardView);
		}

		cardTable.dealCards(cardViews, deckEmpty,
				animationCallback);
	}

	/**
	 * restart the game, this method is called after a game ends
	 *
	 * @see GameManager
	 */
	public void initGame() {
		// Resets the controller with the same two listeners and registers this fragment as its
		// callbacks again. It then clears the table, swaps in a RestartCardTableListener and
		// starts play at once, without the init button.
		controller.resetGame(noOpListener, soundListener);
		controller.setCallbacks(this);
		cardTable.reset();
		cardTable.setOnCardPickedListener(new RestartCardTableListener(this));
		cardTable.setState(false);
		startGame();
	}

	@Override
	public void requestHumanMove() {
		// Sets the same true state that showOpponentMove sets; deck picks and fresh tables set it
		// back to false.
		cardTable.setState(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Any host other than RootActivity stops the attach with an IllegalStateException whose
		// message comes from resources.
		if (!(activity instanceof RootActivity)) {
			throw new IllegalStateException(getString(
					R.string.invalid_activity_type_exception));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(getActivity());
		// The listeners must exist before GameManager is built with them, and application must be
		// set before setupAds reads its ads flag.
		createListeners();
        controller = new GameManager(noOpListener, soundListener);
		controller.setCallbacks(this);
		application = (PishtiApplication) getActivity().getApplication();
		dataMediator = application.getMultiplayerMediator();
		setupAds();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's root parameters are not resolved against the
		// container and the view is not attached here.
		return inflater.inflate(R.layout.fragment_game, null);
	}

	@Override
	public void onDestroy() {
		// Clears the in-progress flag that onViewCreated set and empties the table before the
		// superclass teardown.
		dataMediator.setSingleGameInProgress(false);
		cardTable.clearAll();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreen();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sizeDeckView();
		// Marks a single game as in progress as soon as the view exists, even before the init
		// button is pressed.
		dataMediator.setSingleGameInProgress(true);

		cardTable = (CardTable) view.findViewById(R.id.cardTable);
		// The table starts in state false with game type 1, and nothing is dealt until the init
		// button calls startGame.
		cardTable.reset();
		cardTable.setState(false);
		cardTable.setGameType(1);
		cardTable.setOnCardPickedListener(new CardTableListener(this));
		cardTable.setOnScoresChangedListener(new ScoresChangedListener(this));

		initGameButton = (Button) view.findViewById(R.id.init_game);
		initGameButton.setOnClickListener(new InitGameClickListener(this));

		TextView playerNameText = (TextView) getView().findViewById(
				R.id.player_name);
		// Signed-in players get the mediator's name, and the mediator's image is passed to
		// ImageManager with the photo view. Otherwise the name falls back to the you string and
		// the photo keeps its layout image.
		if (dataMediator.isSignedIn()) {
			playerNameText.setText(dataMediator.getSinglePlayerName());
		} else {
			playerNameText.setText(getString(R.string.you));
		}

		ImageView playerImageView = (ImageView) getView().findViewById(
				R.id.player_photo);
		if (dataMediator.isSignedIn()) {
			ImageManager.a(getActivity()).a(playerImageView, dataMediator.getSinglePlayerImage());
		}

		// One index from 0 to 9 picks both the opponent's name and photo, so both arrays need at
		// least ten entries paired by position. For example, 3 takes the fourth name and
		// random_girl04.
		int rand = PishtiApplication.random.nextInt(10);
		TextView opponentNameText = (TextView) getView().findViewById(
				R.id.opponent_name);
		opponentNameText.setText(girlNames[rand]);

		ImageView opponentImageView = (ImageView) getView().findViewById(
				R.id.opponent_photo);
        opponentImageView.setImageDrawable(getResources().getDrawable(girlPhotos[rand]));

		chatLayout = (RelativeLayout) view.findViewById(R.id.chat_layout);
		chatLayout.setVisibility(View.INVISIBLE);
		sendMessageButton = (ImageButton) view
				.findViewById(R.id.send_message);
		sendMessageButton.setVisibility(View.INVISIBLE);
        enableChatToggle = (ToggleButton) view
                .findViewById(R.id.enable_chat);
        enableChatToggle.setVisibility(View.INVISIBLE);
	}

    /**
     * Paired by position with girlPhotos through the random index in onViewCreated.
     */
    private String[] girlNames = {"Pelin", "Aysu", "Jale", "Gözde", "Yeşim","Banu","Alev","Melis","Ecem","Buse"};
    private int[] girlPhotos = {
            R.drawable.random_girl01,
            R.drawable.random_girl02,
            R.drawable.random_girl03,
            R.drawable.random_girl04,
            R.drawable.random_girl05,
            R.drawable.random_girl06,
            R.drawable.random_girl07,
            R.drawable.random_girl08,
            R.drawable.random_girl09,
            R.drawable.random_girl10
    };
}
