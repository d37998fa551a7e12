package com.galronex.pisti.multiplayer.message;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.game.DeckFactory;
import com.galronex.pisti.model.Card;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Stack;

import a.a.a.a.a_2;

/**
 * Converts ints, longs, scores, cards, strings, booleans and whole decks to Message objects and
 * back. Each encoder turns its value into raw bytes, then encode passes those bytes with a
 * one-byte code to a_2.a. Each decoder first applies a_2.a(bytes, 0) to the received bytes and
 * then parses the result. Cards and decks are expressed against the static allCards order, and
 * single cards decode to the shared instances from that list.
 */
public class MessageCodec {
    /**
     * Canonical card order used by encodeDeck, decodeDeck and bytesToCard. The peer decodes the
     * right cards only if its createDeck returns the same order.
     */
    private static final Stack<Card> allCards = DeckFactory.createDeck();

    public static Message encodeInt(int i){
        return encode((byte) 'f',intToBytes(i));
    }

    public static Message encodeLong(long l){
        return encode((byte) 'h',longToBytes(l));
    }

    public static Message encodeScores(GameScores scores){
        return encode((byte) 'e',scores.toBytes());
    }

    public static Message encodeCard(Card card){
        return encode((byte) 'i',cardToBytes(card));
    }

    public static Message encodeString(String s){
        return encode((byte) 'l',stringToUtf8Bytes(s));
    }

    public static Message encodeDeck(Stack<Card> deck){
        byte[] payload =new byte[52];
        // payload[p] holds the index within deck of the card at canonical position p. For example,
        // if allCards.get(3) sits at deck index 0, then payload[3] is 0.
        for (byte position = 0;position< deck.size();position++) {
            for (byte i = 0; i < deck.size(); i++) {
                if(deck.get(i).equals(allCards.get(position))) payload[position]=i;
            }
        }
        return encode((byte) 'g',payload);
    }

    public static Message encodeBoolean(boolean flag){
        byte[] value=new byte[]{0};
        if(flag) value[0] = 1;
        return encode((byte) 'm',value);
    }

    public static String decodeUtf16(byte[] value){
        return bytesToUtf16(decode(value));
    }

    public static int decodeInt(byte[] value){
        return bytesToInt(decode(value));
    }

    public static Message encodeSmallInt(int i){
        return encode((byte) 'n',intToBytes(i));
    }

    public static Message encodeTruncatedString(String s){
        // String.getBytes("UTF-16") prepends a two-byte byte-order mark, so 699 basic-plane
        // characters give 2 + 1398 = 1400 bytes, the limit tested here.
        if(stringToUtf16Bytes(s).length>1400){
            s=s.substring(0,699);
        }
        return encode((byte) 'o',stringToUtf16Bytes(s));
    }

    private static byte[] longToBytes(long l) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(l);
        return buffer.array();
    }

    private static byte[] cardToBytes(Card card){
        byte suitValue= (byte) card.getSuit();
        byte cardValue= (byte)   card.getValue();
        return new byte[]{suitValue,cardValue};
    }

    public static Stack<Card> decodeDeck(byte[] value){
        byte[] payload =decode(value);
        Stack<Card> deck=new Stack<>();
        // Reverses encodeDeck: for each deck index it finds the canonical card whose entry holds
        // that index and pushes that card. An entry payload[3] of 0 therefore puts allCards.get(3)
        // at the bottom of the stack.
        for (int position = 0;position< allCards.size();position++) {
            for (byte i = 0; i < allCards.size(); i++) {
                if(payload[i]==position) {
                    deck.push(allCards.get(i));
                    break;
                }
            }
        }
        return deck;
    }

    private static byte[] intToBytes(final int i) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(i);
        return bb.array();
    }

    private static byte[] stringToUtf8Bytes(String s){
        byte[] bytes=null;
        // UTF-8 and UTF-16 are charsets that every Java platform must support, so these empty
        // catches are not expected to run. If one did, the method would return null.
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return bytes;
    }



    public static GameScores decodeScores(byte[] value) {
        byte[] payload = decode(value);
        return new GameScores(payload);
    }

    private static byte[] stringToUtf16Bytes(String s){
        byte[] bytes=null;
        try {
            bytes = s.getBytes("UTF-16");
        } catch (UnsupportedEncodingException e) {

        }
        return bytes;
    }


    public static int decodeCount(byte[] value) {
        return bytesToInt(decode(value));
    }

    public static long decodeLong(byte[] value) {
        return bytesToLong(decode(value));
    }

    public static Card decodeCard(byte[] value) {
        return bytesToCard(decode(value));
    }

    public static String decodeString(byte[] value) {
        return bytesToUtf8(decode(value));
    }




    public static boolean decodeBoolean(byte[] value) {
        byte[] payload=decode(value);
        // Any byte other than 1 decodes as false.
        return payload[0]==1;
    }

    private static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(bytes);
        ((Buffer) buffer).flip();//need flip
        // The flip before this read moves the position back to zero, so getLong reads the eight
        // bytes just put. The cast makes the call bind to Buffer.flip. Input longer than eight
        // bytes overflows in put, and shorter input underflows in getLong.
        return buffer.getLong();
    }

    /**
     * Same as bytesToLong but for four bytes, read big-endian, which is the ByteBuffer default.
     */
    private static int bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(bytes);
        ((Buffer) buffer).flip();//need flip
        return buffer.getInt();
    }


    private static Message encode(byte gameCode,byte[] payload){
        return new Message(gameCode, a_2.a(payload,0, gameCode));
    }

    private static byte[] decode(byte[] payload){
        return  a_2.a(payload,0);
    }

    private static Card bytesToCard(byte[] bytes){
        byte suit =bytes[0];
        byte value=bytes[1];
        // Returns the shared instance from allCards, or null when no card has that suit and value.
        for(Card card:allCards) {
            if (card.getSuit() == suit && card.getValue() == value) return card;
        }
        return null;
    }

    private static String bytesToUtf8(byte[] bytes){
        String s=null;
        try {
            s = new String(bytes,"UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return s;
    }

    private static String bytesToUtf16(byte[] bytes){
        String s=null;
        try {
            s = new String(bytes,"UTF-16");
        } catch (UnsupportedEncodingException e) {

        }
        return s;
    }
}
