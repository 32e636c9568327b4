/*
 * Stand-in for Google Play services' API client (sign-in is not served here): connecting succeeds
 * while the device has a connected network and reports it to the connection callbacks; without one
 * it reports the failure to the failure listeners. See README.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failureListeners;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failureListeners) {
        this.context = context;
        this.callbacks = callbacks;
        this.failureListeners = failureListeners;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Connects, unless connected already; sign-in needs the network. */
    public void e() {
        if (connected) return;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            for (OnConnectionFailedListener listener : failureListeners) listener.onConnectionFailed(new ConnectionResult());
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
    }

    /** Disconnects. */
    public void g() {
        connected = false;
    }

    /** Whether it is connected. */
    public boolean i() {
        return connected;
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failureListeners = new ArrayList<>();
        /** The scopes asked for. */
        public final Set<Scope> a = new HashSet<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failureListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient b() {
            return new GoogleApiClient(context, callbacks, failureListeners);
        }
    }
}
