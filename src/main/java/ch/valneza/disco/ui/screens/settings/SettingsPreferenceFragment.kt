/*
 * A preference screen that adds nothing to its base class; its Screen returns a new instance on
 * each getFragment call.
 */
package ch.valneza.disco.ui.screens.settings

import ch.valneza.disco.ui.navigation.base.BaseFragmentScreen
import ch.valneza.disco.ui.screens.base.BasePreferenceFragment

/** The preferences screen (the nested screen of R.xml.settings_preferece_screen). */
class SettingsPreferenceFragment : BasePreferenceFragment() {

    class Screen : BaseFragmentScreen() {
        override fun getFragment() = SettingsPreferenceFragment()
    }
}
