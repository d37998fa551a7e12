/*
 * Passes each scores update from the cloud manager straight to ScoresDialog.showScores, which
 * rewrites all eight fields.
 */
package com.galronex.pisti.fragments;

import com.galronex.pisti.cloud.GameScores;
import com.galronex.pisti.cloud.ScoresListener;

class ScoresDialogCallback implements ScoresListener
{
    final ScoresDialog dialog;

    ScoresDialogCallback(final ScoresDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onScoresUpdated(final GameScores scores)
    {
        dialog.showScores(scores);
    }
}
