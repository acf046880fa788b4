/*
 * Builds one switch per text size from two parallel string arrays and stores each size's value as
 * the switch's tag. applySwitches derives every switch's state from the stored zoom. A check
 * change writes the new value and calls applySwitches again, so turning one switch on turns the
 * others off. The shared checked listener is created once with the fragment and re-attached after
 * every refresh.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.font

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentFontSettingsBinding
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment

/**
 * The article text size: one switch per size, exactly one on. The choice is the text zoom in percent,
 * kept under the key the preferences screen shows too.
 */
class BottomSheetFontSettingsFragment : BaseBottomSheetFragment<FragmentFontSettingsBinding>() {

    private val checkedListener = FontSettingsCheckedListener(this)

    /**
     * Every child of the container is cast to SwitchCompat, so the container must hold nothing
     * else. An absent binding gives an empty list.
     */
    private val switches get() = binding?.ffsSwitchContainer?.let { c -> (0 until c.childCount).map { c.getChildAt(it) as SwitchCompat } }.orEmpty()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentFontSettingsBinding =
        FragmentFontSettingsBinding::inflate

    override fun getBottomSheetView() = binding?.ffsBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ffsCloseButton.setOnClickListener { getTopNavigatorController().onBackNavigation(false) }
        // Names pair with values by index, so the names array must be at least as long as the
        // values array.
        val names = resources.getStringArray(R.array.settings_font_names)
        resources.getStringArray(R.array.settings_font_values).forEachIndexed { i, value ->
            binding.ffsSwitchContainer.addView(SwitchCompat(view.context).apply {
                text = names[i]
                tag = value
                minHeight = resources.getDimensionPixelSize(R.dimen.settings_row_height)
            })
        }
        applySwitches()
    }

    private fun applySwitches() {
        val current = getTextZoom(requireContext()).toString()
        switches.forEach {
            it.setOnCheckedChangeListener(null)
            // The listener is removed while isChecked is set, so these programmatic changes don't
            // trigger a write and another refresh. Matching is by string: a stored "100" checks
            // the switch tagged "100", but a tag such as "090" would never match, because 90
            // prints as "90".
            it.isChecked = it.tag == current
            it.setOnCheckedChangeListener(checkedListener)
        }
    }

    companion object {
        const val TEXT_ZOOM_KEY = "font_text_zoom"
        private const val DEFAULT_TEXT_ZOOM = "100"

        /** The article text zoom in percent (a WebView's textZoom). */
        @JvmStatic
        fun getTextZoom(context: Context): Int =
            PreferenceManager.getDefaultSharedPreferences(context).getString(TEXT_ZOOM_KEY, DEFAULT_TEXT_ZOOM)?.toIntOrNull() ?: 100

        @JvmStatic
        fun onSwitchCheckedChanged(fragment: BottomSheetFontSettingsFragment, button: CompoundButton, isChecked: Boolean) {
            // Only the switch being turned on writes a value. Turning off the checked switch
            // writes nothing, and the refresh turns it back on. For example, with "100" on,
            // tapping "120" stores "120" and the refresh clears "100".
            if (isChecked) {
                PreferenceManager.getDefaultSharedPreferences(button.context).edit().putString(TEXT_ZOOM_KEY, button.tag as String).apply()
            }
            fragment.applySwitches()
        }
    }
}
