package com.galronex.pisti.fragments;

import com.galronex.pisti.game.PlayerListener;

/**
 * CardTable events listener
 */
class CardTableListener2 implements PlayerListener {

    final MultiplayerGameFragment fragment;

    CardTableListener2(MultiplayerGameFragment fragment)
    {
        this.fragment = fragment;
    }
    /**
     * Pishti events need no handling in multiplayer, so both callbacks do nothing.
     */
    @Override
    public void onPishti() {

    }

    @Override
    public void onSuperPishti() {

    }
}
