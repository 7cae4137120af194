package com.google.android.gms.common.api;

/**
 * Stand-in, as no registry serves game services: takes the result of a call.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
