/*
 * On each click, writes the sound checkbox state into the dialog's GamePreferences, reading the
 * static SettingsDialogFragment.soundBox.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class SoundClickListener implements View.OnClickListener
{
    final SettingsDialog dialog;

    SoundClickListener(final SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        dialog.settings.setSoundEnabled(SettingsDialogFragment.soundBox.isChecked());
    }
}
