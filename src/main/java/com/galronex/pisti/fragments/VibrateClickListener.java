/*
 * On each click, writes the vibrate checkbox state into the dialog's GamePreferences, reading the
 * static SettingsDialogFragment.vibrateBox.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class VibrateClickListener implements View.OnClickListener
{
    final SettingsDialog dialog;

    VibrateClickListener(final SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        dialog.settings.setVibrationEnabled(SettingsDialogFragment.vibrateBox.isChecked());
    }
}
