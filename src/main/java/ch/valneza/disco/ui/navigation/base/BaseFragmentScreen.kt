/*
 * Base for every screen in Screens; TopNavigatorController calls getFragment on each forward or
 * replace.
 */
package ch.valneza.disco.ui.navigation.base

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.Screen

/**
 * A destination shown as a fragment in the main container.
 */
abstract class BaseFragmentScreen : Screen() {
    abstract fun getFragment(): Fragment
}
