/*
 * On each click, writes the auto-move checkbox state into the preferences held by SettingsDialog.
 * It reads the static SettingsDialogFragment.autoMoveBox that SettingsDialog.onCreate assigns.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class AutoMoveClickListener implements View.OnClickListener
{
    final SettingsDialog dialog;

    AutoMoveClickListener(final SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        dialog.settings.setAutoMove(SettingsDialogFragment.autoMoveBox.isChecked());
    }
}
