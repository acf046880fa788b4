package ch.valneza.disco.ui.screens.main

import android.view.LayoutInflater

import ch.valneza.disco.databinding.ActivityMainBinding
import ch.valneza.disco.ui.screens.base.ViewBindingBaseActivity

/**
 * The launcher: hosts the main screen in its container.
 */
class MainActivity : ViewBindingBaseActivity<ActivityMainBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate
}
