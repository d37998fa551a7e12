/*
 * Shows the eight GameScores counters in an untitled dialog with a transparent window. With
 * arguments, the scores come from the Parcelable under GAME_SCORES_KEY. With null arguments,
 * onCreate sets a ScoresDialogCallback on the application's cloud manager, and the fields fill in
 * when it calls showScores. onStop removes the listener again.
 */
package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.galronex.pisti.PishtiApplication;
import com.galronex.pisti.R;
import com.galronex.pisti.cloud.GameScores;

class ScoresDialog extends Dialog
{

    private final Bundle arguments;
    private final PishtiApplication app;

    public ScoresDialog(final Context context, final Bundle args)
    {
        super(context);
        arguments = args;
        app = (PishtiApplication) context.getApplicationContext();
    }

    /**
     * Package-private for ScoresDialogCallback. The views only exist after setContentView in
     * onCreate, and scores must not be null.
     */
    final void showScores(final GameScores scores)
    {
        final TextView gamesCompleted = (TextView) findViewById(R.id.games_completed);
        final TextView gamesIncomplete = (TextView) findViewById(R.id.games_incomplete);
        final TextView wins = (TextView) findViewById(R.id.wins);
        final TextView loses = (TextView) findViewById(R.id.loses);
        final TextView draws = (TextView) findViewById(R.id.draws);
        final TextView totalScores = (TextView) findViewById(R.id.total_scores);
        final TextView pishtiScores = (TextView) findViewById(R.id.pishti_scores);
        final TextView superPishtiScores = (TextView) findViewById(R.id.super_pishti_scores);

        gamesCompleted.setText(String.valueOf(scores.getGamesCompleted()));
        gamesIncomplete.setText(String.valueOf(scores.getGamesIncomplete()));
        wins.setText(String.valueOf(scores.getWins()));
        loses.setText(String.valueOf(scores.getLoses()));
        draws.setText(String.valueOf(scores.getDraws()));
        totalScores.setText(String.valueOf(scores.getTotalScores()));
        pishtiScores.setText(String.valueOf(scores.getPishtiScores()));
        superPishtiScores.setText(String.valueOf(scores.getSuperPishtiScores()));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initialize
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView comes after requestWindowFeature because Android rejects feature requests
        // once content has been added.
        setContentView(R.layout.fragment_scores);

        if (arguments != null)
        {
            // scores were passed in as an argument
            final GameScores scores = arguments.getParcelable("GAME_SCORES_KEY");
            // Non-null arguments must carry GameScores under this key; otherwise scores is null
            // and showScores fails on the first getter.
            showScores(scores);
        }
        else
        {
            // no arguments: load the scores from the cloud
            app.getCloudManager().setListener(new ScoresDialogCallback(this));
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Runs on both paths, so the listener set in onCreate is cleared when the dialog stops.
        app.getCloudManager().removeListener();
    }
}
