/*
 * Returns each activity's own delegate unchanged; nothing wraps it.
 */
package ch.valneza.unitysdk.language

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Builds the delegate each activity uses.
 */
object UnityMultiLangFactory {
    fun buildDelegate(delegate: AppCompatDelegate, activity: AppCompatActivity): AppCompatDelegate = delegate
}
