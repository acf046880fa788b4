/*
 * Header menu row with optional text and a divider by default.
 */
package ch.valneza.disco.ui.screens.menu.model

data class MenuHeaderItem(
    var text: String? = null,
    var isWithDivider: Boolean = true,
    var backgroundColor: Int = 0
) : MenuItem()
