package com.galronex.pisti.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.e;
import android.widget.CheckBox;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.p;

/**
 * Support dialog fragment that wraps SettingsDialog and reports screen views to analytics on
 * start.
 */
public class SettingsDialogFragment extends e
{
    /**
     * These checkboxes are static so the click listeners can read them. Each
     * SettingsDialog.onCreate overwrites them.
     */
    static CheckBox autoMoveBox;
    static CheckBox soundBox;
    static CheckBox vibrateBox;

    @Override
    public Dialog a(final Bundle savedInstanceState)
    {
        return new SettingsDialog(getActivity());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        final p easyTracker = p.a((Context) getActivity());
        easyTracker.a("&cd", "Settings Fragment");
        easyTracker.a(au.b().a());
    }
}
