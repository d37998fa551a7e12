/*
 * Models one playing card as a value from 1 (Ace) to 13 (King) and a suit from 0 to 3, with its
 * scoring points fixed at construction. Equality and hashing use only suit and value, so the index
 * passed in does not affect them.
 */
package com.galronex.pisti.model;

public class Card {
	
	private final int value;
	private final int suit;
	private final int index;
	
	/**
	 * Stays 0 unless the constructor assigns a scoring value.
	 */
	private int points=0;

	public Card(final int value, final int suit,final int index) {
		// suits: 0 spades, 1 hearts, 2 diamonds, 3 clubs
		if (suit != 0 && suit != 1 && suit != 2 && suit != 3) throw new IllegalArgumentException("Illegal playing card suit");
		if (value < 1 || value > 13) throw new IllegalArgumentException("Illegal playing card value");
		this.value = value;
		this.suit = suit;
		this.index = index;
		// Aces and Jacks of any suit score 1, the 2 of Clubs (suit 3) scores 2 and the 10 of
		// Diamonds (suit 2) scores 3; for example, value 10 with suit 2 gives 3.
		if (value == 1 || value == 11)
			this.points = 1;
		else if (value == 2 && suit == 3)
			this.points = 2;
		else if (value == 10 && suit == 2)
			this.points = 3;
	}

	/**
	 * @return int: suit
	 */
	public int getSuit(){
		return this.suit;
	}
	
	/**
	 * @return boolean if 2 of cards have same value or not
	 * */
	public boolean hasSameValue(Card card){
		return this.value == card.value;
	}
	
	/*
	 * @return int:value of Card
	 */
	public int getValue(){
		return this.value;
	}
	
	/*
	 * @return int:points if that card can get some,else 0 default
	 */
	public int getPoints(){
		return this.points;
	}

	public String getSuitName() {
		switch (this.suit) {
		case 0:
			return "Spades";
		case 1:
			return "Hearts";
		case 2:
			return "Diamonds";
		// The constructor only allows suits 0 to 3, so reaching default means suit 3, Clubs.
		default: return "Clubs";
		}
	}
	
	public String getValueName() {
		switch (this.value) {
		case 1: return "Ace";
		case 2: return "2";
		case 3: return "3";
		case 4: return "4";
		case 5: return "5";
		case 6: return "6";
		case 7: return "7";
		case 8: return "8";
		case 9: return "9";
		case 10: return "10";
		case 11: return "Jack";
		case 12: return "Queen";
		default:  return "King";
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Card))
			return false;
		Card that = (Card) other;
		if (this.suit != that.suit) return false;
		if (this.value != that.value) return false;
		return true;
	}

	public boolean isJack() {
		return value == 11;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Value stays within 1..13, below 31, so each suit and value pair gets a distinct code; for
	 * example, the Jack of Hearts gives 1*31+11 = 42.
	 */
	public int hashCode() {
		return suit * 31 + value;
	}
	
	public String toString() {
		return getValueName() + " of " + getSuitName();
	}
}
