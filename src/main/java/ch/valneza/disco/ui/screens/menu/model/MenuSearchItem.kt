/*
 * Search row for the menu, holding only a background color, 0 by default.
 */
package ch.valneza.disco.ui.screens.menu.model

data class MenuSearchItem(var backgroundColor: Int = 0) : MenuItem()
