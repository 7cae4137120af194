package com.google.android.gms.common.api;

/**
 * Stand-in for the game-services client, which no registry serves; e is the client itself.
 */
public abstract class GoogleApiClient {
    /**
     * Connects.
     */
    public abstract void b();

    /**
     * Disconnects.
     */
    public abstract void c();

    /**
     * Whether it is connected.
     */
    public abstract boolean d();
}
