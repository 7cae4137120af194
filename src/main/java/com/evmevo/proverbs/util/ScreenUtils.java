/*
 * Answers two screen-size questions on first call and caches each in a static field, so later
 * calls ignore their context and any configuration change.
 */
package com.evmevo.proverbs.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private static Boolean largeScreen = null;
    private static Boolean narrowScreen = null;

    public static boolean isLargeScreen(Context context) {
        if (largeScreen == null) {
            // Only the large and xlarge size classes count as large.
            boolean isXlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
            boolean isLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
            largeScreen = isXlarge || isLarge;
        }
        return largeScreen;

    }

    public static boolean isNarrowScreen(Context context) {
        if (narrowScreen == null) {
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            int width = displaymetrics.widthPixels;
            // Width in raw pixels, not dp: 720 px is narrow, 1080 px is not.
            narrowScreen = width <= 768;
        }
        return narrowScreen;

    }
}
