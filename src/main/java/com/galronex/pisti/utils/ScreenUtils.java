package com.galronex.pisti.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and card sizes in pixels. A card is a seventh of the screen's width and one and a half
 * times as high as it is wide.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getCardWidth(Context context) {
        // The result is truncated. For example, 1080 pixels wide gives a card 154 wide.
        return getScreenWidth(context) / 7;
    }

    public static int getCardHeight(Context context) {
        // Multiplying first keeps the half: 155 * 3 / 2 = 232, while 3 / 2 alone would be 1 in int
        // arithmetic.
        return getCardWidth(context) * 3 / 2;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * metrics.density);
    }
}
