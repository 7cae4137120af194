package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the game-services client, which no registry serves: it connects when asked and
 * tells its listeners. A connect fails only after a test's own call to failNextConnect.
 */
public class GoogleApiClient {
    private static int nextFailure;
    private final ConnectionCallbacks connectionListener;
    private final OnConnectionFailedListener failureListener;
    private boolean connected;

    private GoogleApiClient(ConnectionCallbacks connectionListener, OnConnectionFailedListener failureListener) {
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
    public void connect() {
        final int failure = nextFailure;
        nextFailure = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != 0) {
                    failureListener.onConnectionFailed(new ConnectionResult(failure));
                } else if (!connected) {
                    connected = true;
                    connectionListener.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls onConnectionSuspended, which the real client calls when an
         * established connection drops.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Builds a client from its listeners, the APIs and the scopes it asks for.
     */
    public static class Builder {
        private ConnectionCallbacks connectionListener;
        private OnConnectionFailedListener failureListener;

        /**
         * The context is ignored here.
         */
        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            connectionListener = listener;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failureListener = listener;
            return this;
        }

        /**
         * The stand-in serves games whatever is asked.
         */
        public Builder addApi(String api) {
            // These two builder methods ignore their argument here, whereas the real builder
            // records each requested API and scope for the connection.
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(connectionListener, failureListener);
        }
    }
}
