package ch.valneza.unity.ui.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

open class NetworkUtils(private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
