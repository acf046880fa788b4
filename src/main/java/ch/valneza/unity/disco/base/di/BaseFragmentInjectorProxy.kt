/*
 * Holds the app's injector in a process-wide field; while it is null, BaseFragment injects
 * nothing.
 */
package ch.valneza.unity.disco.base.di

import ch.valneza.unity.disco.base.ui.base.BaseFragment

/**
 * The app registers its injector here, so the base fragments are injected without knowing the
 * app's graph.
 */
object BaseFragmentInjectorProxy {
    var injector: Injector? = null

    interface Injector {
        fun inject(fragment: BaseFragment)
    }
}
