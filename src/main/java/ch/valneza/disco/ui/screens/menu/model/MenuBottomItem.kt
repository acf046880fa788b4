package ch.valneza.disco.ui.screens.menu.model

/**
 * A link at the foot of the menu, opened in the app's browser.
 */
data class MenuBottomItem(
    val title: String,
    val url: String
)
