/*
 * Shows the menu rows MenuViewModel builds from the content held by ActiveCategoriesManager, and
 * turns the adapter's callbacks into navigation. Opening a category navigates to the main screen
 * first and then records the category in the shared manager. Model updates are posted to the list
 * before being submitted to the adapter. The home and close buttons are handled by companion
 * functions.
 */
package ch.valneza.disco.ui.screens.menu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import ch.valneza.disco.databinding.FragmentMenuBinding
import ch.valneza.disco.misc.ui.widgets.WidgetClickListener
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.MenuScreenSharedModel
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager
import ch.valneza.disco.ui.screens.menu.adapter.MenuAdapter
import ch.valneza.disco.ui.screens.menu.model.MenuBottomItem
import ch.valneza.disco.ui.screens.menu.model.MenuCategoryItem
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.appNavigator

import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

import javax.inject.Inject

/**
 * The menu over the content the main screen loaded: a chosen category is shown on the main
 * screen, a link in the browser, a search on the search screen.
 */
class MenuFragment : ViewBindingBaseFragment<FragmentMenuBinding>(), MenuAdapter.Callbacks {

    /**
     * Must be injected before onViewCreated, which reads it; a lateinit read before injection
     * throws.
     */
    @Inject
    lateinit var activeCategoriesManager: ActiveCategoriesManager

    @Inject
    lateinit var navigator: TopNavigatorController

    private val viewModel: MenuViewModel by viewModels()
    private val adapter = MenuAdapter(this)

    override fun getBindingInflater() = FragmentMenuBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding the list stays unwired and nothing is observed.
        val binding = binding ?: return
        binding.menuList.layoutManager = LinearLayoutManager(requireContext())
        binding.menuList.adapter = adapter
        binding.menuHome.setOnClickListener(WidgetClickListener(this, 1))
        binding.menuClose.setOnClickListener(MenuClickListener(this, 0))
        // Every content change rebuilds the rows; viewLifecycleOwner stops these updates once the
        // view is destroyed.
        activeCategoriesManager.observeContent(viewLifecycleOwner) { viewModel.setContent(it) }
        viewModel.menuModel.observe(viewLifecycleOwner, MenuObserver(this))
    }

    override fun onCategoryOpen(category: DomainCategoryItem) {
        // Navigates with BackTo rather than Forward, so the main screen is reached by going back
        // instead of adding a new screen.
        navigator.navigate(NavigatorEvent(Screens.MainScreen(), BackTo(null)))
        activeCategoriesManager.openCategory(MenuScreenSharedModel(category))
    }

    override fun onCategoryToggle(item: MenuCategoryItem) = viewModel.toggleCategory(item)

    override fun onLinkClick(item: MenuBottomItem) = requireContext().appNavigator().openInternalBrowser(item.url)

    override fun onSearch(query: String) =
        Screens.SearchScreen(query).let { navigator.navigate(NavigatorEvent(it, Forward(it))) }

    companion object {
        /** Home: back to the main screen's first section. */
        @JvmStatic
        fun onItemClick(fragment: MenuFragment, view: View) {
            fragment.navigator.navigate(NavigatorEvent(Screens.MainScreen(), BackTo(null)))
            // With no active categories nothing is recorded, and the main screen is still
            // navigated to.
            fragment.activeCategoriesManager.activeCategories.firstOrNull()
                ?.let { fragment.activeCategoriesManager.openCategory(MenuScreenSharedModel(it)) }
        }

        @JvmStatic
        fun onMenuClick(fragment: MenuFragment, view: View) = fragment.navigator.onBackNavigation(true)

        @JvmStatic
        fun onMenuModelChanged(fragment: MenuFragment, model: MenuViewModel.MenuObserverModel) {
            // When the binding or list is gone nothing is posted, and this update is dropped.
            fragment.binding?.menuList?.post(MenuRunnable(0, fragment, model))
        }

        @JvmStatic
        fun applyMenuModel(fragment: MenuFragment, model: MenuViewModel.MenuObserverModel) =
            fragment.adapter.submitList(model.items)
    }
}
