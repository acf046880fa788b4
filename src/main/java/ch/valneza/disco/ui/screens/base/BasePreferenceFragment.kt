/*
 * Injects itself, loads the settings XML, and derives a styled context from the activity theme's
 * preferenceTheme attribute. It then makes the nested entry with key preferenceScreen the
 * displayed root.
 */
package ch.valneza.disco.ui.screens.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper

import androidx.preference.PreferenceFragmentCompat

import ch.valneza.disco.R
import ch.valneza.disco.di.utils.DaggerUtils

open class BasePreferenceFragment : PreferenceFragmentCompat() {

    lateinit var styledContext: Context


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        DaggerUtils.injectIntoBaseNewFragmentInstance(activity as BaseActivity, this)

        addPreferencesFromResource(R.xml.settings_preferece_screen)
        val typedValue = TypedValue()
        val theme: Resources.Theme? = activity?.theme
        // If the theme is null or lacks the attribute, typedValue keeps resourceId 0.
        theme?.resolveAttribute(androidx.preference.R.attr.preferenceTheme, typedValue, true)
        val preferenceThemeId = typedValue.resourceId

        // An id of 0 or below falls back to the fragment's own context; any positive id wraps the
        // activity with that theme.
        styledContext = if (preferenceThemeId <= 0)
            context!!
        else
            ContextThemeWrapper(activity, preferenceThemeId)

        // findPreference returns null when no preference has this key.
        preferenceScreen = findPreference(PREFERENCE_SCREEN)
    }

    companion object {
        private const val PREFERENCE_SCREEN ="preferenceScreen"}

}
