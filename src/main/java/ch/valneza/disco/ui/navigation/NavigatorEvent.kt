/*
 * Pairs a Cicerone command with a screen and an optional previous screen, which defaults to null.
 */
package ch.valneza.disco.ui.navigation

import ch.valneza.disco.ui.navigation.base.BaseFragmentScreen
import ru.terrakok.cicerone.commands.Command

class NavigatorEvent(
    val screen: BaseFragmentScreen,
    val command: Command,
    val prevScreen: BaseFragmentScreen? = null
)
