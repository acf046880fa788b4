/*
 * Names the library's connectivity helper in the app's package, adding no members.
 */
package ch.valneza.disco.misc.utils

import android.content.Context

class NetworkUtils(context: Context) : ch.valneza.unity.ui.connectivity.NetworkUtils(context)
