/*
 * Lists custom attribute ids for a styled view; the view reads each one by its index in this
 * array.
 */
package com.evmevo.proverbs;

public class AppStyleables {
    public static class StyleableAttrs {
        /**
         * GameButton's attributes, in the order it reads them: the background, then the font scale.
         */
        public static final int[] GameButton = {R.attr.gameBackground, R.attr.gameFontScale};
    }
}
