/*
 * Dismisses the clicked dialog and then runs the host activity's back handling, the same as a back
 * press.
 */
package com.galronex.pisti.fragments;

import android.content.DialogInterface;

class DialogBackListener implements DialogInterface.OnClickListener
{
    final MultiplayerGameFragment owner;

    DialogBackListener(final MultiplayerGameFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        owner.getActivity().onBackPressed();
    }
}
