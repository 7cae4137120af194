/*
 * Holds a single compile-time switch for development behaviour, off here.
 */
package com.evmevo.proverbs;

public class AppConfig {
    /**
     * When set, game services get every stored best score and the achievements on each connect.
     */
    public static final boolean DEV_MODE = false;
}
