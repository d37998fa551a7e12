package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.e;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.p;

/**
 * Support dialog fragment that wraps ScoresDialog and reports screen views to analytics on start.
 */
public class ScoresDialogFragment extends e
{
    @Override
    public Dialog a(final Bundle savedInstanceState)
    {
        // Passes the fragment's arguments through, so a null bundle makes the dialog load the
        // scores from the cloud.
        return new ScoresDialog(getActivity(), getArguments());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        final p easyTracker = p.a((Context) getActivity());
        // Sets the screen name before sending the view hit.
        easyTracker.a("&cd", "Scores Fragment");
        easyTracker.a(au.b().a());
    }
}
