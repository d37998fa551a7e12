package com.galronex.pisti.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * User wants to chat
 */
class ChatKeyListener implements View.OnKeyListener {

    final MultiplayerGameFragment fragment;

    ChatKeyListener(MultiplayerGameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Enter fires both a down and an up event. Acting on down only sends each message once.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-down event on the "enter" button
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Perform action on key press
            if (!TextUtils.isEmpty(fragment.messageBox.getText().toString())) {
                fragment.sendChatMessage(fragment.messageBox.getText().toString());
            }
            // Enter key-down is always consumed, even with an empty box, so empty messages are
            // never sent. Other keys and key-up events return false and are passed on.
            return true;
        }
        return false;
    }
}
