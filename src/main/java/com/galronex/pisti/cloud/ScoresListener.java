/*
 * Callback through which ScoreSubmitter.notifyListener delivers decoded scores;
 * ScoresDialogCallback implements it.
 */
package com.galronex.pisti.cloud;

public interface ScoresListener
{
    void onScoresUpdated(GameScores scores);
}
