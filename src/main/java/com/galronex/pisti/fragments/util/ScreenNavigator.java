/*
 * Turns a ScreenType into a new fragment instance and shows it through FragmentHelper. Scores and
 * settings open as dialogs; the other types fill or replace the given container.
 */
package com.galronex.pisti.fragments.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galronex.pisti.fragments.MainScreenFragment;
import com.galronex.pisti.fragments.ScoresDialogFragment;
import com.galronex.pisti.fragments.SettingsDialogFragment;
import com.galronex.pisti.fragments.SingleGameFragment;
import com.galronex.pisti.fragments.MultiplayerGameFragment;

/**
 * Easier way to navigate between screens
 */
public class ScreenNavigator {
    /**
     * Always opens the main screen.
     */
    public void showScreen(FragmentActivity activity, int containerId) {
        showScreenOfType(activity, containerId, ScreenType.MAIN_SCREEN_FRAGMENT);
    }

    /**
     * Shows a Fragment referring to the requested ScreenType
     */
    public void showScreenOfType(FragmentActivity activity, int containerId, ScreenType screenType) {
        // The switch sets exactly one of fragment or dialog; isDialog picks which FragmentHelper
        // call uses it.
        Fragment fragment = null;
        DialogFragment dialog = null;
        Boolean isDialog = false;
        switch (screenType) {
            case MAIN_SCREEN_FRAGMENT:
                fragment = new MainScreenFragment();
                break;
            case SINGLE_GAME_FRAGMENT:
                fragment = new SingleGameFragment();
                break;
            case MULTIPLAYER_GAME_FRAGMENT:
                fragment = new MultiplayerGameFragment();
                break;
            case SCORES_FRAGMENT:
                isDialog = true;
                dialog = new ScoresDialogFragment();
                break;
            case SETTINGS_FRAGMENT:
                isDialog = true;
                dialog = new SettingsDialogFragment();
        }
        if (isDialog) {
            // containerId is not used for dialogs; showDialog first removes any fragment tagged
            // "dialog", replacing an earlier dialog shown under that tag.
            FragmentHelper.showDialog(activity, dialog);
        }
        else {
            // Adds the fragment when the container is empty, otherwise replaces its current
            // fragment.
            FragmentHelper.showFragment(activity, containerId, fragment);
        }
    }

    public boolean isScreenShown(FragmentActivity activity, int containerId) {
        // True only when the container currently holds a MainScreenFragment, matched by exact
        // class rather than subclasses.
        return FragmentHelper.isFragmentOfClass(activity, containerId, MainScreenFragment.class);
    }
}
