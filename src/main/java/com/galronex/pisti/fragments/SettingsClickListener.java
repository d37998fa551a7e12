/*
 * The settings button handler. It shows a new SettingsDialogFragment with the tag settings through
 * the host activity's support fragment manager, without any sign-in check.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener {
    final MainScreenFragment owner;

    SettingsClickListener(MainScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new SettingsDialogFragment().show(owner.getActivity()
                .getSupportFragmentManager(), "settings");
    }
}
