/*
 * A fragment base that inflates its view binding in onCreateView and drops it when the view is
 * destroyed.
 */
package ch.valneza.unity.disco.base.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class ViewBindingBaseFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: VB? = null
        private set

    /**
     * Subclasses return the binding's inflate function, as in FragmentWebviewBinding::inflate.
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the fragment manager adds the root to its container.
        binding = getBindingInflater().invoke(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the view is not held after it is destroyed.
        binding = null
    }
}
