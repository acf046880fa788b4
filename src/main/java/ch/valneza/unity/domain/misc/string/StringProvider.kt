/*
 * Resolves formatted string resources through a context held for the provider's lifetime.
 */
package ch.valneza.unity.domain.misc.string

import android.content.Context
import androidx.annotation.StringRes

/** Strings for code that holds no context of its own. */
class StringProvider(private val context: Context) {
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}
