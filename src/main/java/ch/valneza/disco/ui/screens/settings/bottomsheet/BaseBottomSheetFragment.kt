/*
 * Gives settings sheets a common lifecycle: injection on attach, a view binding created in
 * onCreateView and dropped in onDestroyView, a minimum height set on the panel, and the sheet
 * fully expanded on every start. Subclasses supply the binding inflater and the panel view. The
 * panel is read after the binding exists, so it may come from the binding.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.base.BaseActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A settings sheet: a dialog on the activity, injected on attach, opened fully expanded and closed
 * through the activity's navigator (which dismisses the dialog on top first).
 * Open one with `show(activity)`.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /** Null before onCreateView and after onDestroyView. */
    var binding: VB? = null
        private set

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> VB

    /** The sheet's own panel; it is given most of the screen's height so lists don't jump while loading. */
    abstract fun getBottomSheetView(): View?

    fun getTopNavigatorController(): TopNavigatorController =
        (requireActivity() as BaseActivity).activityComponent.topNavigatorController()

    /**
     * The class's simple name is the tag, so two sheets of the same class share one tag.
     */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, javaClass.simpleName)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so fields are set before any lifecycle code.
        DaggerUtils.injectIntoBaseNewFragmentInstance(requireActivity() as BaseActivity, this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater needs a parent; with none, a new FrameLayout is passed, used only for
        // layout params since nothing is attached.
        binding = getBindingInflater().invoke(inflater, container ?: FrameLayout(inflater.context), false)
        // Example: a screen 2000px high gives the panel at least 1200px; a null panel is skipped.
        getBottomSheetView()?.minimumHeight = (resources.displayMetrics.heightPixels * SHEET_HEIGHT_RATIO).toInt()
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val SHEET_HEIGHT_RATIO = 0.6f
    }
}
