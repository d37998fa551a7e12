/*
 * Turns one game's outcome into a GameScores delta and merges it into stored scores that arrive by
 * callback. Each record method overwrites the scores field with a delta, then requestSnapshot
 * passes this object, an n<k>, to the value c.a returns. A result event in a(k) decodes the
 * result's bytes, adds the delta, and passes the merged bytes to c.a and the total to h.a.
 * setListener instead uses SnapshotCallback, which only reports stored scores. setGamesClient must
 * run first, since every path passes gamesClient on.
 */
package com.galronex.pisti.cloud;

import android.content.Context;

import com.google.android.gms.a.c;
import com.google.android.gms.a.i;
import com.google.android.gms.a.j;
import com.google.android.gms.a.k;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.n;
import com.google.android.gms.games.c.h;
import com.galronex.pisti.R;

public class ScoreSubmitter implements n<k>
{
    private static final String TAG = ScoreSubmitter.class.getSimpleName();
    private final Context context;
    private GoogleApiClient gamesClient;
    /**
     * Only the delta from the latest record call is kept. applyScoreDelta reads whatever is here
     * when the result event arrives.
     */
    private GameScores scores;
    private ScoresListener listener;

    public ScoreSubmitter(final Context context)
    {
        this.context = context;
    }

    /**
     * Writes the conflict's own data back, then reports it to the listener as the current scores.
     */
    void resolveConflict(final i conflict)
    {
        final byte[] oldScore = conflict.g();

        c.a(gamesClient, conflict.e(), conflict.f(), oldScore);
        // The listener sees GameScores decoded from the same bytes, so bytes that are null or
        // under 32 long show as all zeros.
        notifyListener(oldScore);
    }

    private void submitLeaderboardScore(final j result)
    {
        // Null or short result bytes give an all-zero base, in which case the merged record is
        // just the delta.
        final GameScores gameScores = new GameScores(result.h());

        applyScoreDelta(gameScores);

        checkGamesClient();

        if (gamesClient.isConnected())
        {
            h.a(gamesClient, context.getString(R.string.leaderboard_id), gameScores.getTotalScores());
        }
    }

    /**
     * Sums field by field. For example, a stored totalScores of 120 plus a forfeit's -50 gives 70.
     * Starting from 30 it gives -20, which toBytes writes as 0 while h.a still receives -20.
     */
    private void applyScoreDelta(final GameScores gameScores)
    {
        gameScores.addGamesCompleted(scores.getGamesCompleted());
        gameScores.addGamesIncomplete(scores.getGamesIncomplete());
        gameScores.addWins(scores.getWins());
        gameScores.addLoses(scores.getLoses());
        gameScores.addTotalScores(scores.getTotalScores());
        gameScores.addPishtiScores(scores.getPishtiScores());
        gameScores.addSuperPishtiScores(scores.getSuperPishtiScores());
        gameScores.addDraws(scores.getDraws());

        c.a(gamesClient, 0, gameScores.toBytes());
    }

    void notifyListener(final byte[] oldScore)
    {
        if (listener != null)
        {
            listener.onScoresUpdated(new GameScores(oldScore));
        }
    }

    private void ignoreConflict(final i conflict)
    {
    }

    private void requestSnapshot()
    {
        c.a(gamesClient, 0).a(this);
    }

    private void checkGamesClient()
    {
        if (gamesClient == null)
        {
            throw new IllegalStateException("Did you forget to set GamesClient?");
        }
    }

    /**
     * Counts an interrupted game as incomplete and sends that delta right away.
     */
    public void recordInterruptedGame()
    {
        scores = new GameScores(0, 1, 0, 0, 0, 0, 0, 0);

        requestSnapshot();
    }

    /**
     * result must be 101, 102 or 103. Any other value throws before scores changes, so no request
     * is made.
     */
    public void recordGameResult(final int result, final int points, final int pishtiPoints, final int superPishtiPoints)
    {
        int winPoints = 0;
        int losePoints = 0;
        int drawPoints = 0;

        switch (result)
        {
            case 101: // WIN
                winPoints = 1;
                break;

            case 102: // LOSE
                losePoints = 1;
                break;

            case 103: // DRAW
                drawPoints = 1;
                break;

            default:
                throw new IllegalArgumentException("Argument should be one of the following constants: WIN = 101, LOSE = 102, DRAW = 103");
        }

        scores = new GameScores(1, 0, winPoints, losePoints, drawPoints, points, pishtiPoints, superPishtiPoints);

        requestSnapshot();
    }

    /**
     * A result event triggers the merge-and-submit path. A bare conflict is dropped.
     */
    @Override
    public void a(final k event)
    {
        // The result is checked first, so an event carrying both a result and a conflict goes down
        // the submit path.
        final i conflict = event.c();
        final j result = event.b();

        if (result != null)
        {
            submitLeaderboardScore(result);
        }
        else if (conflict != null)
        {
            ignoreConflict(conflict);
        }
    }

    public void setGamesClient(final GoogleApiClient gamesClient)
    {
        this.gamesClient = gamesClient;
    }

    public void setListener(final ScoresListener listener)
    {
        this.listener = listener;
        // Requests immediately with a SnapshotCallback, so the new listener receives the stored
        // scores without any game being recorded.
        c.a(gamesClient, 0).a(new SnapshotCallback(this));
    }

    public void recordForfeit()
    {
        // Counts one incomplete game and subtracts 50 from totalScores; every other field stays 0.
        scores = new GameScores(0, 1, 0, 0, 0, -50, 0, 0);

        requestSnapshot();
    }

    public void removeListener()
    {
        listener = null;
    }

}
