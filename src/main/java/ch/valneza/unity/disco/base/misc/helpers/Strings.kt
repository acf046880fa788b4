/*
 * Null-safe emptiness check callable from Java as a static method.
 */
package ch.valneza.unity.disco.base.misc.helpers

object Strings {
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
}
