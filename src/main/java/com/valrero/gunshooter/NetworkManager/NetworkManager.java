/*
 * Reports whether the device has a connected active network, by asking the system connectivity
 * service for its current default network.
 */
package com.valrero.gunshooter.NetworkManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    /** True when the active network is connected. */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the service gives null, which counts as offline instead of
        // throwing.
        return info != null && info.isConnected();
    }
}
