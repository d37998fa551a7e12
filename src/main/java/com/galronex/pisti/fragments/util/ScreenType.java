package com.galronex.pisti.fragments.util;

/**
 * Enum for different screen types
 */
public enum ScreenType {
    /**
     * Each value maps to one fragment or dialog in ScreenNavigator.showScreenOfType.
     */
    MAIN_SCREEN_FRAGMENT,
    SINGLE_GAME_FRAGMENT,
    MULTIPLAYER_GAME_FRAGMENT,
    SCORES_FRAGMENT,
    SETTINGS_FRAGMENT
}
