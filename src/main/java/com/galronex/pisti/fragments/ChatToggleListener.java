/*
 * Shows a long chat_disabled toast when the toggle is switched off, and does nothing when it is
 * switched on.
 */
package com.galronex.pisti.fragments;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.galronex.pisti.R;

class ChatToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final MultiplayerGameFragment owner;

    ChatToggleListener(final MultiplayerGameFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        if (!isChecked)
        {
            // Uses the owning fragment's activity as the context, so it relies on the fragment
            // being attached.
            Toast.makeText(owner.getActivity(), owner.getString(R.string.chat_disabled), Toast.LENGTH_LONG).show();
        }
    }
}
