/*
 * Inflates a subclass-supplied view binding after BaseActivity's onCreate, sets its root as the
 * content view, and drops it on destroy.
 */
package ch.valneza.disco.ui.screens.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class ViewBindingBaseActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: ViewBinding? = null

    /**
     * Null before onCreate and after onDestroy.
     */
    val binding: VB? get() = _binding as VB?

    abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation comes after super.onCreate, so injection and delegate setup have already run.
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding?.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
