package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the game-services client, which no registry serves: it connects when asked, at
 * once, and tells its listeners. A connect fails only after a test's own call to failNextConnect.
 */
public class e extends GoogleApiClient {
    private static int nextFailure;
    private final b connectionListener;
    private final c failureListener;
    private boolean connected;

    private e(b connectionListener, c failureListener) {
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    /**
     * Makes the next connect of any client fail with the given error code.
     */
    public static void failNextConnect(int errorCode) {
        nextFailure = errorCode;
    }

    @Override
    public void b() {
        if (connected) {
            return;
        }
        if (nextFailure != 0) {
            com.google.android.gms.common.a_2 result = new com.google.android.gms.common.a_2(nextFailure);
            nextFailure = 0;
            failureListener.onConnectionFailed(result);
            return;
        }
        connected = true;
        connectionListener.onConnected(null);
    }

    @Override
    public void c() {
        connected = false;
    }

    @Override
    public boolean d() {
        return connected;
    }

    public interface b {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface c {
        void onConnectionFailed(com.google.android.gms.common.a_2 result);
    }

    /**
     * Builds a client: a(listener) for each listener, a(api or scope), then b().
     */
    public static class a_2 {
        private b connectionListener;
        private c failureListener;

        public a_2(Context context) {
        }

        public a_2 a(b listener) {
            connectionListener = listener;
            return this;
        }

        public a_2 a(c listener) {
            failureListener = listener;
            return this;
        }

        /**
         * An API or a scope: the stand-in serves games whatever is asked.
         */
        public a_2 a(String apiOrScope) {
            return this;
        }

        public e b() {
            return new e(connectionListener, failureListener);
        }
    }
}
