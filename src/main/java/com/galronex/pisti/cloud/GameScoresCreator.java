/*
 * Supplies GameScores.CREATOR. createFromParcel forwards to createScores, which calls the Parcel
 * constructor. newArray forwards to newScoresArray, which allocates an array of the requested size
 * with every slot null.
 */
package com.galronex.pisti.cloud;

import android.os.Parcel;
import android.os.Parcelable;

final class GameScoresCreator implements Parcelable.Creator<GameScores>
{
    public GameScores createScores(final Parcel source)
    {
        return new GameScores(source);
    }

    public GameScores[] newScoresArray(final int size)
    {
        return new GameScores[size];
    }

    @Override
    public GameScores createFromParcel(final Parcel source)
    {
        return createScores(source);
    }

    @Override
    public GameScores[] newArray(final int size)
    {
        return newScoresArray(size);
    }

}
