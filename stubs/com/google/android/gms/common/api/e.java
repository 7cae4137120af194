package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the game-services client, which no registry serves: it connects when asked and
 * tells its listeners. A connect fails only after a test's own call to failNextConnect.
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

    /**
     * Answers on the main thread after the caller's work, as a real connect does.
     */
    @Override
    public void b() {
        final int failure = nextFailure;
        nextFailure = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != 0) {
                    failureListener.onConnectionFailed(new com.google.android.gms.common.a_2(failure));
                } else if (!connected) {
                    connected = true;
                    connectionListener.onConnected(null);
                }
            }
        });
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
