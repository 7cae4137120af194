package com.google.android.gms.common.api;

/**
 * Stand-in, as no registry serves game services: a call's result, handed to the callback set.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once, not later and asynchronously.
        callback.onResult(result);
    }
}
