/*
 * Decides from the active network's capabilities whether the device is online over cellular only.
 */
package ch.brivetro.digital.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** A phone-only user is on a mobile network without Wi-Fi, where network locations are coarse. */
class LocationRequestTypeProvider {

    private final Context context;

    LocationRequestTypeProvider(Context context) {
        this.context = context;
    }

    boolean isPhoneOnlyUser() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities, as with no active network, give false. A network that reports both
        // cellular and Wi-Fi also gives false, so only cellular without Wi-Fi counts.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
