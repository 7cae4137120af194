package com.google.android.gms.common;

/**
 * Stand-in for a failed connection's result, which no registry serves: c() is its error code.
 */
public class a_2 {
    private final int errorCode;

    public a_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int c() {
        return errorCode;
    }
}
