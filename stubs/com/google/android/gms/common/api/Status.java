package com.google.android.gms.common.api;

/**
 * Stand-in, as no registry serves game services: d() is the status code, 0 for success.
 */
public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int d() {
        return code;
    }
}
