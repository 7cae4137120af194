package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the game-services availability check, which no registry serves: the services are
 * always available.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * The availability code: 0 means available.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        // Always 0 here, whereas the library checks the services installed on the device.
        return 0;
    }

    /**
     * Whether the player could mend the given unavailability: with nothing missing, never.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
