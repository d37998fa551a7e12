/*
 * Wraps ScoresDialog in a DialogFragment and passes the fragment's arguments through, so null
 * arguments make the dialog load its scores from the cloud manager.
 */
package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class ScoresDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        return new ScoresDialog(getActivity(), getArguments());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        final EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
        // Sets the Analytics screen-name field to Scores Fragment and sends an app-view hit on
        // every start.
        easyTracker.set("&cd", "Scores Fragment");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
