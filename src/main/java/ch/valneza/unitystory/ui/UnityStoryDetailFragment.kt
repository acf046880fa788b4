/*
 * Gives story fragments one way to observe screen state that is bound to the view's lifecycle.
 */
package ch.valneza.unitystory.ui

import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import ch.valneza.disco.ui.screens.feeds.FunctionDispatchObserver
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment

/** Base of the story screens: hands their screen state to the view while it lives. */
abstract class UnityStoryDetailFragment<VB : ViewBinding> : ViewBindingBaseFragment<VB>() {

    /**
     * Needs the fragment's view to exist, since viewLifecycleOwner throws otherwise. The cast only
     * erases T, and values still arrive as T.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> observeStory(data: LiveData<T>, callback: (T) -> Unit) =
        data.observe(viewLifecycleOwner, FunctionDispatchObserver(callback as (Any?) -> Unit, 1))

    companion object {
        @JvmStatic
        fun onStoryValueChanged(callback: (Any?) -> Unit, value: Any?) = callback(value)
    }
}
