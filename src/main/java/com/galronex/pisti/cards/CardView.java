/*
 * ImageView for one card, sized from the screen's card width and height with 5 dp top and left
 * margins. It shows either the card's drawable, using its index as a resource id, or a back image.
 * shrink and enlarge switch the layout size between half and full and keep the margins. The owner
 * can be changed, and CardTable and its callbacks read it to choose animations.
 */
package com.galronex.pisti.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galronex.pisti.R;
import com.galronex.pisti.model.Card;
import com.galronex.pisti.utils.ScreenUtils;

public class CardView extends ImageView {

	private int cardOwner;
	private Card card;
	private final int cardWidth;
	private final int cardHeight;

	/**
	 * faceUp sets only the first image; setCardFace later switches to the face.
	 */
	public CardView(Context context, Card aCard, int aCardOwner,
			boolean faceUp) {
		super(context);
		cardWidth = ScreenUtils.getCardWidth(context);
		cardHeight = ScreenUtils.getCardHeight(context);
		cardOwner = aCardOwner;
		card = aCard;
		applyLayoutParams();
		if (faceUp) {
			// card.getIndex() must be a drawable resource id.
			setBackgroundResource(card.getIndex());
		} else {
			setBackgroundResource(R.drawable.back_blue);
		}
	}

	private void applyLayoutParams() {
		RelativeLayout.LayoutParams cardViewParams = new RelativeLayout.LayoutParams(
				cardWidth, cardHeight);
		cardViewParams.leftMargin = ScreenUtils.dpToPx(getContext(), 5.0F);
		cardViewParams.topMargin = ScreenUtils.dpToPx(getContext(), 5.0F);
		setLayoutParams(cardViewParams);
	}

	/**
	 * Halves both sides with integer division, so a height of 141 becomes 70.
	 */
	public void shrink() {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = cardHeight / 2;
		params.width = cardWidth / 2;
		setLayoutParams(params);
	}

	public void enlarge() {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = cardHeight;
		params.width = cardWidth;
		setLayoutParams(params);
	}

	public void setCardFace() {
		setBackgroundResource(card.getIndex());
	}

	public Card getCard() {
		return card;
	}

	public int getCardHeight() {
		return cardHeight;
	}

	public int getCardOwner() {
		return cardOwner;
	}

	public int getCardWidth() {
		return cardWidth;
	}

	/**
	 * Casts to RelativeLayout params, which applyLayoutParams sets. If a parent replaces them with
	 * another type, the cast throws.
	 */
	public int getLeftMargin() {
		return ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin;
	}

	public int getTopMargin() {
		return ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin;
	}

	public void setCardOwner(int aCardOwner) {
		cardOwner = aCardOwner;
	}
}
