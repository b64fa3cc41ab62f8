package com.caldarex.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network, read from ConnectivityManager at each call.
 */
public class NetworkChecker {
    private final ConnectivityManager manager;

    public NetworkChecker(Context context) {
        // Fixed at construction; each check below reads the network afresh.
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * True when there is an active network that is available and connected.
     */
    public boolean isNetworkAvailable() {
        return isAvailable() && isConnected();
    }

    public boolean isConnected() {
        // Null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isAvailable() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
