/*
 * Opens the chat input on tap: it shows the layout, focuses the message box, and hides the send
 * button and chat toggle until HideInputClickListener restores them.
 */
package com.galronex.pisti.fragments;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {

    final MultiplayerGameFragment fragment;

    ShowInputClickListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.chatLayout.setVisibility(View.VISIBLE);
        fragment.messageBox.requestFocus();
        fragment.sendButton.setVisibility(View.INVISIBLE);
        fragment.enableChatToggle.setVisibility(View.INVISIBLE);
    }
}
