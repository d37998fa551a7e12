/*
 * Hosts SettingsDialog. On every start, it sets the Analytics screen name to Settings Fragment and
 * sends an app-view hit.
 */
package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class SettingsDialogFragment extends DialogFragment
{
    /**
     * Shared with SettingsDialog and its listeners; these stay null until SettingsDialog.onCreate
     * assigns them.
     */
    static CheckBox autoMoveBox;
    static CheckBox soundBox;
    static CheckBox vibrateBox;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        return new SettingsDialog(getActivity());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        final EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
        easyTracker.set("&cd", "Settings Fragment");
        easyTracker.send(MapBuilder.createAppView().build());
    }
}
