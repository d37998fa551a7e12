/*
 * Dismisses the settings dialog it was built with when the close button is clicked.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final SettingsDialog dialog;

    CloseClickListener(final SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        dialog.dismiss();
    }
}
