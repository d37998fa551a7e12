/*
 * Custom RelativeLayout that holds the card views of a game, queues their deal, play, discard and
 * collect animations through AnimationManager, and gates touch input with the package-visible busy
 * flag. Cards enter through addView, which tracks them in cards; tableCards and pileCards mark
 * what lies on the table, and the end callbacks put views into movingCards. Each animation gets a
 * QueueCallback wrapping a package callback, such as PickCardCallback or ScoreCallback, that sets
 * or clears busy and restacks views through bringCardsToFront. deckView is looked up in
 * onFinishInflate, so reset and resetParty need inflation finished first.
 */
package com.galronex.pisti.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galronex.pisti.R;
import com.galronex.pisti.animation.AnimationCallback;
import com.galronex.pisti.animation.AnimationManager;
import com.galronex.pisti.animation.QueueCallback;
import com.galronex.pisti.animation.core.AnimationGroup;
import com.galronex.pisti.animation.core.CardAnimation;
import com.galronex.pisti.animation.core.CardDealAnimation;
import com.galronex.pisti.animation.core.DiscardAnimation;
import com.galronex.pisti.animation.core.InitPileAnimation;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.session.SoundPlayer;
import com.galronex.pisti.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class CardTable extends RelativeLayout implements View.OnTouchListener {

	/**
	 * Every CardView added through addView. reset, resetParty and the move and collect lookups
	 * walk this list.
	 */
	private final List<CardView> cards;
	/**
	 * Cards placed by addInitialPileCards. collectPlayingCards may reveal them and always empties
	 * the list.
	 */
	private final List<CardView> pileCards;
	/**
	 * Mirrored into the static CardAnimation.animationMode by setGameType.
	 */
	private int gameType;
	/**
	 * Shared manager obtained in the constructor. It stays null in edit mode, so every
	 * Objects.requireNonNull(animateManager) call throws there.
	 */
	AnimationManager animateManager;
	/**
	 * Cards lying on the table. Callbacks add a card when it lands, and collectPlayingCards clears
	 * the list.
	 */
	final List<CardView> tableCards;
	/**
	 * Filled by the end callbacks. bringCardsToFront raises these before tableCards, so table
	 * cards end on top.
	 */
	final List<CardView> movingCards;
	View deckView;
	/**
	 * Set through setState, and onTouch ignores touches while it is false. It stays false in edit
	 * mode.
	 */
	private boolean enabled;
	OnCardPickedListener cardPickedListener;
	OnScoresChangedListener scoresListener;
	/**
	 * Input lock shared with the callbacks; onTouch acts only while it is false.
	 */
	boolean busy;

	public CardTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		cards = new ArrayList<>();
		pileCards = new ArrayList<>();
		tableCards = new ArrayList<>();
		movingCards = new LinkedList<>();
		// Seeds the static table size from the screen so animations have dimensions before the
		// first layout pass. LayoutListener later replaces it with the measured size.
		CardAnimation.tableHeight = ScreenUtils.getScreenHeight(context);
		CardAnimation.tableWidth = ScreenUtils.getScreenWidth(context);
		// Edit-mode previews skip the layout listener, sound and animation setup, which leaves
		// animateManager null and enabled false.
		if (!isInEditMode()) {
			registerLayoutListener();
			SoundPlayer.getInstance(context);
			animateManager = AnimationManager.getInstance(context);

			enabled = true;
		}
	}

	/**
	 * Only the first animation in an empty group is created with canPlay set, so the group starts
	 * once. The mode is 5 (off the top), or 4 (off the bottom) when toPlayer is set.
	 */
	private void queueCollectAnimation(AnimationGroup animation, final CardView card,
			String scoreOne, String scoreTwo, String scoreThree, String scoreFour, boolean toPlayer) {
		// Each collected card carries its own ScoreCallback with the same four scores, so the
		// listener hears them once per card.
		AnimationCallback scoreAnimationCallback = new ScoreCallback(this, card,
				scoreOne, scoreTwo, scoreThree, scoreFour);
		boolean canPlay = animation.size() == 0;
		QueueCallback queueCallback = new QueueCallback(Objects.requireNonNull(animateManager), canPlay, scoreAnimationCallback);
		int mode = 5;
		if (toPlayer) {
			mode = 4;
		}
		animation.addAnimation(new CardDealAnimation(getContext(), card,
				mode, queueCallback));
	}

	/**
	 * Adds the card, makes it touchable and queues its entry animation. Owner 1 uses
	 * playDealAnimation with AddToTableCallback; owner 2 uses playCollectAnimation with
	 * AddCardCallback, which also shrinks it. A card with any other owner is added but never
	 * animated.
	 */
	private void dealCard(CardView card) {
		addView(card);
		card.setOnTouchListener(this);
		switch (card.getCardOwner()) {
		case 1:
			AnimationCallback animateCallback1 = new AddToTableCallback(this, card);
			QueueCallback queueCallback1 = new QueueCallback(Objects.requireNonNull(animateManager), true, animateCallback1);
			animateManager.playDealAnimation(card, 1, queueCallback1, true);
			break;

		case 2:
			AnimationCallback animateCallback2 = new AddCardCallback(this, card);
			QueueCallback queueCallback2 = new QueueCallback(Objects.requireNonNull(animateManager), true, animateCallback2);
			animateManager.playCollectAnimation(card, 1, queueCallback2, true);
			break;
		}
	}

	/**
	 * Same as dealCard, but wraps the given callback so the caller's start and end hooks run
	 * around the card's own bookkeeping: CardMoveCallback for owner 1, and CardPlayCallback, which
	 * also shrinks the card, for owner 2.
	 */
	private void dealCardWithCallback(CardView card, AnimationCallback animateCallback) {
		addView(card);
		card.setOnTouchListener(this);
		switch (card.getCardOwner()) {
		case 1:
			AnimationCallback animateCallback1 = new CardMoveCallback(this, card, animateCallback);
			QueueCallback queueCallback1 = new QueueCallback(Objects.requireNonNull(animateManager), true, animateCallback1);
			animateManager.playDealAnimation(card, 1, queueCallback1, true);

			break;

		case 2:
			AnimationCallback animateCallback2 = new CardPlayCallback(this, card, animateCallback);
			QueueCallback queueCallback2 = new QueueCallback(Objects.requireNonNull(animateManager), true, animateCallback2);
			animateManager.playCollectAnimation(card, 1, queueCallback2, true);

			break;
		}
	}

	/**
	 * Path taken by a tap. The listener hears onDeckPicked before the move starts, then a mode 3
	 * CardDealAnimation runs with PickCardCallback. cardPickedListener must be set, or the first
	 * line throws.
	 */
	private void playCardToCenter(CardView card) {
		cardPickedListener.onDeckPicked();
		AnimationCallback animateCallback = new PickCardCallback(this, card);
		QueueCallback queueCallback = new QueueCallback(Objects.requireNonNull(animateManager), false, animateCallback);
		CardDealAnimation dealAnimation = new CardDealAnimation(getContext(),
				card, 3, queueCallback);
		animateManager.playAnimation(dealAnimation, false);

	}

	/**
	 * Used by dealCards for the last card when deckEmpty. DeckCallback wraps the delegate and
	 * hides deckView on end; the owner picks the dealing call as in dealCard.
	 */
	private void dealFaceDownCard(CardView card, AnimationCallback delegate) {
		addView(card);
		card.setOnTouchListener(this);
		QueueCallback queueCallback = new QueueCallback(Objects.requireNonNull(animateManager), true, new DeckCallback(this, card, delegate));
		switch (card.getCardOwner()) {
		case 1:
			animateManager.playDealAnimation(card, 1, queueCallback, true);
			break;

		case 2:
			animateManager.playCollectAnimation(card, 1, queueCallback, true);

			break;
		}
	}

	/**
	 * LayoutListener copies the measured size into CardAnimation after each layout and unregisters
	 * itself once isSizeKnown holds.
	 */
	private void registerLayoutListener() {
		Log.d("CardTable", "initAnimateManager");
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new LayoutListener(this));
	}

	/**
	 * Both dimensions must exceed 50 pixels. For example, a width of 0 measured before layout
	 * fails, which keeps LayoutListener registered.
	 */
	final boolean isSizeKnown() {
		return CardAnimation.tableHeight > 50 && CardAnimation.tableWidth > 50;
	}

	/**
	 * Turns every pile card face up and animates them as one group. It walks from the last card to
	 * the first, so index 0 is raised last and ends on top. All the animations share one
	 * PauseCallback.
	 */
	private void showInitPileCards() {
		Log.d("CardTable", "showInitPileCards");
		boolean lastCard;
		AnimationGroup animation = new AnimationGroup();
		final PauseCallback pauseCallback = new PauseCallback(this);
		for (int i = pileCards.size() - 1; i >= 0; i--) {
			CardView cardView = pileCards.get(i);
			cardView.setCardFace();
			cardView.bringToFront();
			// Only the index 0 animation gets true. For example, with three pile cards, indices 2
			// and 1 get false and index 0 gets true.
			lastCard = (i == 0);
			QueueCallback queueCallback = new QueueCallback(Objects.requireNonNull(animateManager), lastCard, pauseCallback);
			animation.addAnimation(new InitPileAnimation(getContext(), cardView, 2, queueCallback));
		}
		animateManager.playGroup(animation, true);
	}

	/**
	 * Makes the moving and table cards visible and raises them, moving cards first, so table cards
	 * end above them. A card in both lists is raised twice and keeps its tableCards position.
	 */
	final void bringCardsToFront() {
		for (CardView card : movingCards) {
			card.setVisibility(VISIBLE);
			card.bringToFront();
		}
		for (CardView card : tableCards) {
			card.setVisibility(VISIBLE);
			card.bringToFront();
		}
	}

	/**
	 * Full restart: removes the tracked card views, empties all four lists, cancels animations,
	 * shows the deck again and reports zero scores. deckView and animateManager must be non-null.
	 */
	public void reset() {
		Log.d("CardTable", "reset **");
		for (CardView card : cards) {
			removeView(card);
		}
		cards.clear();
		pileCards.clear();
		tableCards.clear();
		movingCards.clear();
		animateManager.cancelAll();
		deckView.setVisibility(VISIBLE);
		if (scoresListener != null) {
			scoresListener.onScoresChanged("0", "0", "0", "0");
		}
	}

	/**
	 * Finds the first view whose Card equals the given one and plays a mode 3 CardDealAnimation
	 * with MoveToPileCallback. That callback locks input, then on end moves the card into
	 * tableCards and unlocks input. If no view matches, nothing happens.
	 */
	public void movePlayerCardToCenter(Card playerCard) {
		Log.d("CardTable", "movePlayerCardToCenter");
		for (CardView card : cards) {
			if (card.getCard().equals(playerCard)) {
				// move to pile
				MoveToPileCallback animateCallback = new MoveToPileCallback(this, card);
				CardDealAnimation animation = new CardDealAnimation(getContext(), card,
						3, new QueueCallback(Objects.requireNonNull(animateManager), true, animateCallback));
				animateManager.playAnimation(animation, true);
				break;
			}
		}
	}

	/**
	 * When collected is set, GrabCallback keeps busy true and sleeps on end instead of unlocking
	 * input.
	 */
	public void moveOpponentCardToCenter(Card opponentCard, boolean collected) {
		Log.d("CardTable", "moveOpponentCardToCenter");
		for (CardView card : cards) {
			// Same lookup as movePlayerCardToCenter, but it plays a DiscardAnimation. If no view
			// matches, nothing happens.
			if (card.getCard().equals(opponentCard)) {
				// move to pile
				GrabCallback animateCallback = new GrabCallback(this, card, collected);
				DiscardAnimation animation = new DiscardAnimation(getContext(), card,
						3, new QueueCallback(Objects.requireNonNull(animateManager), true,
						animateCallback));
				animateManager.playAnimation(animation, true);
				break;
			}
		}
	}

	/**
	 * Needs a non-empty list, since get(0) throws otherwise. The first card's LockCallback sets
	 * busy and nothing here clears it. The last card's TableRefreshCallback restacks the table,
	 * and middle cards get plain QueueCallbacks.
	 */
	public void addInitialPileCards(List<CardView> aCards) {
		Log.d("CardTable", "addInitialPileCards");
		QueueCallback lockWrapper = new QueueCallback(Objects.requireNonNull(animateManager),
				true, new LockCallback(this));
		// Each card goes into tableCards, into the layout (and so into cards) and into pileCards.
		tableCards.add(aCards.get(0));
		addView(aCards.get(0));
		pileCards.add(aCards.get(0));
		// Runs after the first card is added but before its animation is queued, so only work
		// already pending is dropped.
		animateManager.clearQueue();
		animateManager.playInitPileAnimation(aCards.get(0), 1, lockWrapper,
				true);
		QueueCallback callback = new QueueCallback(Objects.requireNonNull(animateManager),
				true, new TableRefreshCallback(this));
		for (int i = 1; i < aCards.size(); i++) {
			tableCards.add(aCards.get(i));
			addView(aCards.get(i));
			pileCards.add(aCards.get(i));
			// With a single card the loop never runs and TableRefreshCallback never fires. For
			// example, with two cards, index 0 locks input and index 1 refreshes.
			if (i == aCards.size() - 1) {
				animateManager.playInitPileAnimation(aCards.get(i), 1, callback,
						true);
			} else {
				animateManager.playInitPileAnimation(aCards.get(i), 1,
						new QueueCallback(Objects.requireNonNull(animateManager)), true);
			}
		}
	}

	/**
	 * Sets busy at once; the ScoreCallback of each collected card clears it. If no card matches,
	 * a ScoresOnlyAction shows the scores and clears it in the card's stead.
	 */
	public void collectPlayingCards(List<Card> aCards, String score1,
			String score2, String score3, String score4, boolean revealPile, boolean toPlayer) {
		Log.d("CardTable", "collectPlayingCards");
		busy = true;
		// Pile cards are shown only when there are some and revealPile is set. Either way the list
		// is emptied next.
		if (!pileCards.isEmpty()) {
			// force to show pile cards
			if (revealPile) {
				showInitPileCards();
			}
		}
		pileCards.clear();
		List<CardView> tempList = new ArrayList<>();
		AnimationGroup group = new AnimationGroup();

		// Views are matched by Card equality, and each match adds its own collect animation to the
		// one group.
		for (CardView card : cards) {
			if (aCards.contains(card.getCard())) {
				tempList.add(card);
				queueCollectAnimation(group, card, score1, score2, score3, score4, toPlayer);
			}
		}
		// Emptied even of table cards that are not in aCards.
		tableCards.clear();
		// With no matching card, ScoresOnlyAction is queued so the scores still arrive; otherwise
		// the group plays. The collected views then leave cards, but each stays in the layout
		// until its ScoreCallback posts the removal.
		if (group.size() == 0) {
			animateManager.addAnimation(new ScoresOnlyAction(this, score1, score2, score3, score4));
		} else {
			animateManager.playGroup(group, true);
		}
		// Remove cards from main list
		cards.removeAll(tempList);
	}

	/**
	 * Needs a non-empty list. The first card locks input through BusyCallback. The last card
	 * unlocks it and calls lastCardCallback, and hides the deck if deckEmpty. With a single card,
	 * lastCardCallback never runs.
	 */
	public void dealCards(List<CardView> aCards, boolean deckEmpty, AnimationCallback lastCardCallback) {
		BusyCallback busyCallback = new BusyCallback(this);
		dealCardWithCallback(aCards.get(0), busyCallback);
		// Built once and used only for the last card.
		ChainCallback callback = new ChainCallback(this, lastCardCallback);
		for (int i = 1; i < aCards.size(); i++) {
			// For example, with four cards, index 0 gets BusyCallback, indices 1 and 2 go through
			// dealCard with no caller hooks, and index 3 gets ChainCallback, dealt face down
			// through DeckCallback when deckEmpty.
			if (i == aCards.size() - 1) {
				if (deckEmpty) {
					dealFaceDownCard(aCards.get(i), callback);
				} else {
					dealCardWithCallback(aCards.get(i), callback);
				}
			} else {
				dealCard(aCards.get(i));
			}
		}
	}

	/**
	 * Keeps cards in step with the layout. Other views, such as the deck, are added untracked, and
	 * only this one-argument overload records cards.
	 */
	@Override
	public void addView(View view) {
		super.addView(view);
		if (view instanceof CardView) {
			cards.add((CardView) view);
		}
	}

	public void resetParty() {
		Log.d("CardTable", "resetParty");
		for (CardView card : cards) {
			removeView(card);
		}
		animateManager.resetAnimationCounters();
		cards.clear();
		tableCards.clear();
		movingCards.clear();
		deckView.setVisibility(VISIBLE);
	}

	/**
	 * Releases the shared sound player and removes every child, including the deck view. The card
	 * lists are left as they are.
	 */
	public void clearAll() {
		SoundPlayer.release();
		removeAllViews();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// deckView is null until inflation finishes. reset, resetParty and DeckCallback all use
		// it.
		deckView = findViewById(R.id.deck);
	}

	/**
	 * Consumes every touch by returning true. Only ACTION_UP acts, and only while the table is
	 * enabled and not busy. It sets busy at once, so a second tap during the move is ignored. Only
	 * CardViews are registered with this listener, so the cast holds.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!busy && enabled) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					busy = true;
					playCardToCenter((CardView) view);
					break;
			}
		}
		return true;
	}

	/**
	 * Also writes the static CardAnimation.animationMode, which is shared by every CardTable.
	 */
	public void setGameType(int type) {
		Log.d("CardTable", "setGameType");
		gameType = type;
		CardAnimation.animationMode = gameType;
	}

	public void setOnCardPickedListener(OnCardPickedListener listener) {
		cardPickedListener = listener;
	}

	public void setOnScoresChangedListener(OnScoresChangedListener listener) {
		scoresListener = listener;
	}

	/**
	 * Gates only onTouch; running animations and callbacks carry on.
	 */
	public void setState(boolean isEnabled) {
		Log.d("CardTable", "setState");
		enabled = isEnabled;
	}
}
