package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the game-services availability check, which no registry serves: the services are
 * always available.
 */
public class c {
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    /**
     * The availability code: 0 means available.
     */
    public int a(Context context) {
        return 0;
    }

    /**
     * Whether the player could mend the given unavailability: with nothing missing, never.
     */
    public boolean a(int errorCode) {
        return false;
    }
}
