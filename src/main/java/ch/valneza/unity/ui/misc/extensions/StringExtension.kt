/*
 * Gives the string, or an empty string when it is null.
 */
package ch.valneza.unity.ui.misc.extensions

fun String?.checkNull(): String = this ?: ""
