/*
 * Tapping the view hides the chat input layout and brings back the send button and chat toggle,
 * undoing what ShowInputClickListener shows.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class HideInputClickListener implements View.OnClickListener {

    final MultiplayerGameFragment fragment;

    HideInputClickListener(MultiplayerGameFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.chatLayout.setVisibility(View.INVISIBLE);
        fragment.sendButton.setVisibility(View.VISIBLE);
        fragment.enableChatToggle.setVisibility(View.VISIBLE);
    }
}
