/*
 * Sealed root of all menu row types, so a when over MenuItem can be exhaustive.
 */
package ch.valneza.disco.ui.screens.menu.model

sealed class MenuItem
