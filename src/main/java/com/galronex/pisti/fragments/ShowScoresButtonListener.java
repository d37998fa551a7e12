package com.galronex.pisti.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * When user taps on the scores button, show user the scores dialog
 */
class ShowScoresButtonListener implements View.OnClickListener {

    final MultiplayerGameFragment fragment;
    final Bundle arguments;

    ShowScoresButtonListener(MultiplayerGameFragment fragment, Bundle arguments){
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public void onClick(View v) {
        //Show scores in a dialog window
        ScoresDialogFragment df = new ScoresDialogFragment();
        // Every dialog opened by this listener gets the same Bundle that was given to the
        // constructor.
        df.setArguments(arguments);
        final FragmentActivity activity = fragment.getActivity();
        // The fragment must be attached to an activity when the button is tapped. The "scores" tag
        // names the dialog in the support fragment manager.
        df.show(activity.getSupportFragmentManager(), "scores");
    }
}
