/*
 * Reports whether the default network is connected, using the deprecated NetworkInfo API. Having
 * no active network counts as unavailable.
 */
package ch.valneza.unity.ui.connectivity

import android.content.Context
import android.net.ConnectivityManager

open class NetworkUtils(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
