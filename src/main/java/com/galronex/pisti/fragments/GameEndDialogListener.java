package com.galronex.pisti.fragments;

/**
 * OK of the game-end dialog: the match is over, so it ends it and goes back to the main screen
 * as BackPressedDialogListener does.
 */
class GameEndDialogListener extends BackPressedDialogListener {

    /**
     * No override: OK does exactly what the back-pressed dialog's confirm does.
     */
    GameEndDialogListener(MultiplayerGameFragment fragment) {
        super(fragment);
    }
}
