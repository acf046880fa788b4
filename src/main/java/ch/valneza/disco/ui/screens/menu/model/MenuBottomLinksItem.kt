/*
 * Menu row that groups a list of bottom link entries.
 */
package ch.valneza.disco.ui.screens.menu.model

data class MenuBottomLinksItem(
    val arrayLinks: List<MenuBottomItem>
) : MenuItem()
