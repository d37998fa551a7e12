/*
 * The single-play button handler. It asks the application's screen navigator to show the
 * SINGLE_GAME_FRAGMENT screen type in the activity's fragment_container.
 */
package com.galronex.pisti.fragments;

import android.view.View;

import com.galronex.pisti.R;
import com.galronex.pisti.fragments.util.ScreenType;

class SinglePlayClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    SinglePlayClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.app.getScreenNavigator().showScreenOfType(
                owner.getActivity(), R.id.fragment_container,
                ScreenType.SINGLE_GAME_FRAGMENT);
    }
}
