/*
 * Spacer menu row with a height in dp and a background color, both 0 by default.
 */
package ch.valneza.disco.ui.screens.menu.model

data class MenuEmptySpaceItem(
    var heightInDp: Int = 0,
    var backgroundColor: Int = 0,
) : MenuItem()
