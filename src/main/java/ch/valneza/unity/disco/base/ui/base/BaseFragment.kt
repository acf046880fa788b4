/*
 * A fragment base that runs the registered injector before the Fragment's own attach.
 */
package ch.valneza.unity.disco.base.ui.base

import android.content.Context

import androidx.fragment.app.Fragment

import ch.valneza.unity.disco.base.di.BaseFragmentInjectorProxy

/**
 * Injected on attach, before its members are used in onCreate.
 */
open class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach; with no injector registered the fragment stays
        // uninjected.
        BaseFragmentInjectorProxy.injector?.inject(this)
        super.onAttach(context)
    }
}
