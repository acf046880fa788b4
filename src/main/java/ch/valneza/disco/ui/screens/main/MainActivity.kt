package ch.valneza.disco.ui.screens.main

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback

import ch.valneza.disco.databinding.ActivityMainBinding
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.base.ViewBindingBaseActivity

import javax.inject.Inject

/**
 * The launcher: hosts the main screen in its container; back presses go to its navigator.
 */
class MainActivity : ViewBindingBaseActivity<ActivityMainBinding>() {

    @Inject
    lateinit var topNavigatorController: TopNavigatorController

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = topNavigatorController.onBackNavigation(false)
        })
    }
}
