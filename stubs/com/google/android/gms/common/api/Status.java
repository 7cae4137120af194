package com.google.android.gms.common.api;

/**
 * Stand-in, as no registry serves game services: the status code is 0 for success.
 */
public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getStatusCode() {
        return code;
    }
}
