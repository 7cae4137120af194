/*
 * Holds one process-wide flag in a static field that starts false.
 */
package com.evmevo.proverbs;

public class StoreConfig {
    /**
     * Set by the splash: true until the first start has been stored.
     */
    public static boolean enabled;
}
