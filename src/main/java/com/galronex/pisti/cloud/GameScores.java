/*
 * Holds eight per-player game counters and converts them between plain int fields, an Android
 * Parcel and a 32-byte array. The Parcel and byte forms use the same field order: gamesCompleted,
 * gamesIncomplete, wins, loses, totalScores, pishtiScores, superPishtiScores, draws. The eight-int
 * constructor, however, takes draws fifth. The add methods sum a delta record into a stored one
 * field by field. toBytes then produces the array that the byte constructor reads back.
 */
package com.galronex.pisti.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Arrays;

import lib.common.util.arrays.ByteArrayJoiner;

public class GameScores implements Parcelable
{

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild instances. The
     * work is done by GameScoresCreator through the Parcel constructor.
     */
    public static final Creator<GameScores> CREATOR = new GameScoresCreator();
    private int draws;

    private int gamesCompleted;

    private int gamesIncomplete;

    private int loses;

    private int pishtiScores;

    private int superPishtiScores;

    private int totalScores;

    private int wins;

    /**
     * Parameter order differs from the storage order: draws comes fifth here but last in the
     * Parcel and byte layouts. For example, new GameScores(1, 0, 1, 0, 0, 12, 0, 0) records one
     * completed win worth 12 points.
     */
    public GameScores(final int gamesCompleted, final int gamesIncomplete, final int wins, final int loses, final int draws,
                      final int totalScores, final int pishtiScores, final int superPishtiScores)
    {
        this.gamesCompleted = gamesCompleted;
        this.gamesIncomplete = gamesIncomplete;
        this.wins = wins;
        this.loses = loses;
        this.totalScores = totalScores;
        this.pishtiScores = pishtiScores;
        this.superPishtiScores = superPishtiScores;
        this.draws = draws;
    }

    /**
     * Reads exactly the eight ints writeToParcel writes, in the same order. Changing the order in
     * one method without the other shifts every later field.
     */
    public GameScores(final Parcel in)
    {
        gamesCompleted = in.readInt();
        gamesIncomplete = in.readInt();
        wins = in.readInt();
        loses = in.readInt();
        totalScores = in.readInt();
        pishtiScores = in.readInt();
        superPishtiScores = in.readInt();
        draws = in.readInt();
    }

    /**
     * Decodes the layout toBytes produces, four bytes per field. A null array, or one shorter than
     * 32 bytes, leaves every field at its Java default of 0. Bytes past index 31 are ignored.
     */
    public GameScores(final byte[] userScore)
    {
        if (userScore != null && userScore.length >= 32)
        {
            final byte[] bGamesCompleted = Arrays.copyOfRange(userScore, 0, 4);
            final byte[] bGamesIncomplete = Arrays.copyOfRange(userScore, 4, 8);
            final byte[] bWins = Arrays.copyOfRange(userScore, 8, 12);
            final byte[] bLoses = Arrays.copyOfRange(userScore, 12, 16);
            final byte[] bTotalScores = Arrays.copyOfRange(userScore, 16, 20);
            final byte[] bPishtiScores = Arrays.copyOfRange(userScore, 20, 24);
            final byte[] bSuperPishtiScores = Arrays.copyOfRange(userScore, 24, 28);
            final byte[] bDraws = Arrays.copyOfRange(userScore, 28, 32);

            gamesCompleted = bytesToInt(bGamesCompleted);
            gamesIncomplete = bytesToInt(bGamesIncomplete);
            wins = bytesToInt(bWins);
            loses = bytesToInt(bLoses);
            totalScores = bytesToInt(bTotalScores);
            pishtiScores = bytesToInt(bPishtiScores);
            superPishtiScores = bytesToInt(bSuperPishtiScores);
            draws = bytesToInt(bDraws);
        }
    }

    private int bytesToInt(final byte[] data)
    {
        // ByteBuffer defaults to big-endian, so {0, 0, 1, 2} reads as 258.
        final ByteBuffer wrapped = ByteBuffer.wrap(data);
        return wrapped.getInt();
    }

    private byte[] intToBytes(final int value)
    {
        // Negative values are written as 0, so the byte form only holds non-negative counts. A
        // totalScores of -20 is stored as {0, 0, 0, 0} and reads back as 0, whereas the Parcel
        // form keeps the sign.
        final int number = value <= 0 ? 0 : value;
        return ByteBuffer.allocate(4).putInt(number).array();
    }

    public int getGamesCompleted()
    {
        return gamesCompleted;
    }

    public void addGamesCompleted(final int gamesCompleted)
    {
        // This is plain int addition, as in every add method here. A negative argument subtracts,
        // and a sum past Integer.MAX_VALUE wraps to a negative value.
        this.gamesCompleted += gamesCompleted;
    }

    public int getGamesIncomplete()
    {
        return gamesIncomplete;
    }

    public void addGamesIncomplete(final int gamesIncomplete)
    {
        this.gamesIncomplete += gamesIncomplete;
    }

    public int getWins()
    {
        return wins;
    }

    public void addWins(final int wins)
    {
        this.wins += wins;
    }

    public int getLoses()
    {
        return loses;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void addLoses(final int loses)
    {
        this.loses += loses;
    }

    public int getTotalScores()
    {
        return totalScores;
    }

    public void addTotalScores(final int totalScores)
    {
        this.totalScores += totalScores;
    }

    public int getPishtiScores()
    {
        return pishtiScores;
    }

    public void addPishtiScores(final int pishtiScores)
    {
        this.pishtiScores += pishtiScores;
    }

    public int getSuperPishtiScores()
    {
        return superPishtiScores;
    }

    public void addSuperPishtiScores(final int superPishtiScores)
    {
        this.superPishtiScores += superPishtiScores;
    }

    public int getDraws()
    {
        return draws;
    }

    public void addDraws(final int draws)
    {
        this.draws += draws;
    }

    /**
     * Builds 32 bytes, four per field. The nested joins list the fields in the order the
     * byte-array constructor reads them, with draws last, so a new field must be added at the end
     * in both places.
     */
    public byte[] toBytes()
    {
        final byte[] gamesCompletedByte = intToBytes(gamesCompleted);
        final byte[] gamesIncompleteByte = intToBytes(gamesIncomplete);
        final byte[] winsByte = intToBytes(wins);
        final byte[] losesByte = intToBytes(loses);
        final byte[] totalScoresByte = intToBytes(totalScores);
        final byte[] pishtiScoresByte = intToBytes(pishtiScores);
        final byte[] superPishtiScoresByte = intToBytes(superPishtiScores);
        final byte[] drawsByte = intToBytes(draws);

        return ByteArrayJoiner.join(
                ByteArrayJoiner.join(
                        ByteArrayJoiner.join(
                                ByteArrayJoiner.join(
                                        ByteArrayJoiner.join(
                                                ByteArrayJoiner.join(ByteArrayJoiner.join(gamesCompletedByte, gamesIncompleteByte), winsByte),
                                                losesByte),
                                        totalScoresByte), pishtiScoresByte), superPishtiScoresByte),
                drawsByte);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeInt(gamesCompleted);
        dest.writeInt(gamesIncomplete);
        dest.writeInt(wins);
        dest.writeInt(loses);
        dest.writeInt(totalScores);
        dest.writeInt(pishtiScores);
        dest.writeInt(superPishtiScores);
        dest.writeInt(draws);
    }
}
