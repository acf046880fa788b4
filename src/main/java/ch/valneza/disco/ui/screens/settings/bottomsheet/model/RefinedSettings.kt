/*
 * Models the settings sheet's rows as a sealed hierarchy of data classes, so equality drives the
 * adapter's diff. Each destination is named by a Target, which the settings sheet's open turns
 * into a screen.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.model

/** The rows of the settings sheet. */
sealed class RefinedSettings {

    /**
     * The big title at the top of the sheet; tapping it scrolls the list to the top.
     */
    data class SettingsBigHeaderItem(val title: String) : RefinedSettings()

    /** A row that opens one of the settings screens. */
    data class SettingsSubItem(val title: String, val target: Target) : RefinedSettings()

    /** A line of text with a button that opens a settings screen. */
    data class SettingsInfoWithButtonItem(val text: String, val buttonText: String, val target: Target) : RefinedSettings()

    enum class Target { GENERAL, FONT, BOOKMARKS, READING_HISTORY, PUSH_GROUPS, OFFLINE, CONTACTS, PREFERENCES }
}
