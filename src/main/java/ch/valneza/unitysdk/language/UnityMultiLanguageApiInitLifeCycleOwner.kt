/*
 * Lets the auto-update cycle handler observe the whole app process's lifecycle, not one screen.
 */
package ch.valneza.unitysdk.language

import androidx.lifecycle.ProcessLifecycleOwner
import ch.valneza.unitysdk.language.service.MultiLanguageAutoUpdateCycleHandler

internal fun MultiLanguageAutoUpdateCycleHandler.registerLifeCycleOwnerObserver() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
}
