package ch.valneza.disco.ui.screens.main

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback

import ch.valneza.disco.databinding.ActivityMainBinding
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.navigation.level.top.DiscoAppWebNavigator
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.base.ViewBindingBaseActivity
import ch.valneza.unity.ui.base.navigation.AppNavigator

import ru.terrakok.cicerone.commands.Replace

import javax.inject.Inject

/**
 * The launcher: hosts the main screen in its container; back presses go to its navigator.
 */
class MainActivity : ViewBindingBaseActivity<ActivityMainBinding>(), AppNavigator.Owner {

    @Inject
    lateinit var topNavigatorController: TopNavigatorController

    @Inject
    lateinit var discoAppWebNavigator: DiscoAppWebNavigator

    override val appNavigator: AppNavigator get() = discoAppWebNavigator

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = topNavigatorController.onBackNavigation(false)
        })
        if (savedInstanceState == null) {
            Screens.MainScreen().let { topNavigatorController.navigate(NavigatorEvent(it, Replace(it))) }
        }
    }
}
