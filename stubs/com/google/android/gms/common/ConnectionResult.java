package com.google.android.gms.common;

/**
 * Stand-in for a failed connection's result, which no registry serves.
 */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
