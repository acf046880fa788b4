/*
 * Reports whether the device is offline by asking the system connectivity service, reached through
 * the context from BeagleNative, about its active network.
 */
package ch.brivetro.digital.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ch.brivetro.digital.BeagleNative;

public final class NetworkStateUtils {

    private NetworkStateUtils() {
    }

    public static boolean isOffline() {
        ConnectivityManager manager = (ConnectivityManager) BeagleNative.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Offline when there is no active network at all, or when one exists but is not connected
        // yet.
        return network == null || !network.isConnected();
    }
}
