package ch.valneza.unity.domain.misc.extensions

import android.content.Context

/** The app's string resource of that name; the name itself where there is none. */
fun Context.getUnityString(name: String): String =
    resources.getIdentifier(name, "string", packageName).let { if (it == 0) name else getString(it) }
