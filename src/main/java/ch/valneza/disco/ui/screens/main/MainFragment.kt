/*
 * Builds the main screen: a ViewPager2 of feed fragments with a tab strip, a top bar whose
 * subcategory chips follow the selected page, and a tap-to-update banner. Category content and
 * opened-category requests come from ActiveCategoriesManager. The view model reloads the menu on
 * every resume and exposes the banner flag and load errors. The view can be rebuilt while the
 * fragment lives, so view-bound helpers are dropped in onDestroyView, and the selected tab is
 * saved there for setTabs to restore.
 */
package ch.valneza.disco.ui.screens.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentMainBinding
import ch.valneza.disco.misc.ui.dialogs.DialogHelper
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.model.domain.MenuScreenSharedModel
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.navigation.level.top.TopNavigatorController
import ch.valneza.disco.ui.screens.custom.MainFragmentClickListener
import ch.valneza.disco.ui.screens.custom.ShareToolbarMainFragmentClickListener
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.disco.ui.screens.main.adapter.CategoriesPagerAdapter
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarComponent
import ch.valneza.disco.ui.screens.main.domain.ActiveCategoriesManager
import ch.valneza.disco.ui.screens.main.model.TopNavigationCategoriesModel
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetSettingsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment
import ch.valneza.unity.disco.base.ui.base.BackButtonListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider
import ch.valneza.unitysdk.data.repository.UnityRepository

import ru.terrakok.cicerone.commands.Forward

import javax.inject.Inject

/**
 * The main screen: top bar, a tab per active category over that category's feed, and the
 * tap-to-update banner. A category chosen elsewhere (menu, chip, deep link) is selected, or added
 * as a last tab when it has none.
 */
class MainFragment : ViewBindingBaseFragment<FragmentMainBinding>(), TopBarComponent.Listener, BackButtonListener {

    @Inject
    lateinit var activeCategoriesManager: ActiveCategoriesManager

    @Inject
    lateinit var navigator: TopNavigatorController

    @Inject
    lateinit var unityRepository: UnityRepository

    @Inject
    lateinit var configValuesProvider: UnityFBConfigValuesProvider

    /**
     * Built lazily on first access, after injection, because the initializer reads injected
     * fields. The view model is scoped to this fragment and outlives view recreation.
     */
    private val viewModel: MainViewModel by viewModels {
        viewModelFactory { initializer { MainViewModel(activeCategoriesManager) { MainViewModel.toContent(unityRepository.getMenu()) } } }
    }

    /**
     * Exists only while there is a view.
     */
    private var topBar: TopBarComponent? = null
    private var pagerAdapter: CategoriesPagerAdapter? = null
    /**
     * Outlives the view, so a category opened from outside stays as the last tab after the view is
     * rebuilt, as long as it is not an active category.
     */
    private var extraCategory: DomainCategoryItem? = null
    /** The tab shown when the view went (to the menu, say), selected again once the tabs are back. */
    private var selectedTab = 0

    override fun getBindingInflater() = FragmentMainBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing is set up.
        val binding = binding ?: return
        topBar = TopBarComponent(binding.toolbar, this).also {
            // Yields null when the current page has no list yet.
            it.scrollOffsetProvider = { currentFeedList()?.computeVerticalScrollOffset() }
        }
        // Each page gets a feed fragment built from its category's id and feed URL.
        val adapter = CategoriesPagerAdapter(this) { FeedsFragment.newInstance(it.id, it.feedUrl) }
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.tabLayout.attach(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                topBar?.resetScroll()
                // The chips follow the page now selected.
                showChips()
            }
        })
        // applyUpdate hands the waiting content to the manager, and its isFeedUrlChanged flag
        // makes showCategories reload every page.
        binding.tapToUpdate.onUpdate = { viewModel.applyUpdate() }
        binding.toolbar.toolbarTitle.setOnClickListener(ShareToolbarMainFragmentClickListener(this, 1))
        binding.backToTopButton.setOnClickListener(MainFragmentClickListener(this, 1))
        activeCategoriesManager.observeContent(viewLifecycleOwner) { showCategories(it) }
        // Null requests are ignored.
        activeCategoriesManager.observeOpenedCategory(viewLifecycleOwner) { model -> model?.let { openCategory(it) } }
        viewModel.observe(viewLifecycleOwner, viewModel.showTapToUpdate) { binding.tapToUpdate.beVisibleIf(it == true) }
        viewModel.observe(viewLifecycleOwner, viewModel.loadError) { message ->
            message?.let {
                // Cleared before the dialog opens, so a rebuilt view, whose new observer receives
                // the latest value, does not show the error again.
                viewModel.loadError.value = null
                DialogHelper.showMessageDialog(requireContext(), getString(R.string.main_load_error))
            }
        }
        // Posted to the view's queue, so it runs after this setup has returned.
        view.post(MainDispatchRunnable(0, this, view))
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the menu. The first load shows the content at once, and later loads
        // go through the change check.
        viewModel.loadCategories()
    }

    override fun onDestroyView() {
        // Saved before the super call, which releases the binding.
        selectedTab = binding?.viewPager?.currentItem ?: 0
        // Detached while the view still exists.
        view?.let { topBar?.detachScrollHiding(it) }
        topBar = null
        pagerAdapter = null
        super.onDestroyView()
    }

    private fun showCategories(content: DomainCategoryItemsContent?) {
        val categories = activeCategoriesManager.activeCategories
        // The extra tab is kept only while it is not an active category. With active [A, B] and
        // extra C, the tabs are [A, B, C]; once C becomes active, the tabs are [A, B, C] with no
        // duplicate.
        val extra = extraCategory?.takeIf { extra -> categories.none { it.id == extra.id } }
        // Pages reload only for content flagged isFeedUrlChanged, and null content never reloads
        // them.
        setTabs(categories + listOfNotNull(extra), content?.isFeedUrlChanged == true)
    }

    private fun setTabs(categories: List<DomainCategoryItem>, reload: Boolean) {
        pagerAdapter?.setCategories(categories, reload)
        binding?.tabLayout?.setCategories(categories)
        // 0 is the default and needs no change. An index that is out of range stays saved for a
        // later call: with 3 tabs only 1..2 qualify, so a saved 3 waits.
        if (selectedTab in 1 until categories.size) {
            binding?.viewPager?.setCurrentItem(selectedTab, false)
            // Reset, so later content updates do not jump back to the saved tab.
            selectedTab = 0
        }
        showChips()
    }

    private fun openCategory(model: MenuScreenSharedModel) {
        // Without a view the request stays in the manager, since it is cleared only after this
        // check.
        val adapter = pagerAdapter ?: return
        val category = model.categoryItem
        // Cleared first, so the same request is not opened twice.
        activeCategoriesManager.openCategory(null)
        // A category with a url opens in the app's browser instead of as a tab.
        category.url?.let {
            requireContext().appNavigator().openInternalBrowser(it)
            return
        }
        var index = adapter.categories.indexOfFirst { it.id == category.id }
        // With 5 active tabs, an unknown category X becomes a 6th tab and index becomes 5.
        // setCategories updates the list at once, so lastIndex already counts X.
        if (index < 0) {
            extraCategory = category
            // Built from the active list plus this category, so any previous extra tab is
            // replaced.
            setTabs(activeCategoriesManager.activeCategories + category, false)
            index = adapter.categories.lastIndex
        }
        binding?.viewPager?.setCurrentItem(index, false)
    }

    /** The current category's subcategories as chips in the top bar. */
    private fun showChips() {
        // Returns when there is no pager. getOrNull gives null for an index outside the list, and
        // the top bar then gets no chips.
        val category = pagerAdapter?.categories?.getOrNull(binding?.viewPager?.currentItem ?: return)
        topBar?.setCategories(category?.subCategories.orEmpty().map { TopNavigationCategoriesModel(it) })
    }

    private fun currentFeedList(): RecyclerView? {
        val adapter = pagerAdapter ?: return null
        // A current item beyond the adapter's count, as happens while the list shrinks, gives no
        // list.
        val position = binding?.viewPager?.currentItem?.takeIf { it < adapter.itemCount } ?: return null
        // FragmentStateAdapter tags its fragments "f" plus the item id, so this finds the shown
        // page's fragment.
        return childFragmentManager.findFragmentByTag("f" + adapter.getItemId(position))?.view?.let(::findList)
    }

    /**
     * A depth-first search that returns the first RecyclerView, counting the view itself.
     */
    private fun findList(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { findList(it) }

    override fun onNavClick() = Screens.MenuScreen().let { navigator.navigate(NavigatorEvent(it, Forward(it))) }

    override fun onSettingsClick() = BottomSheetSettingsFragment().show(requireActivity())

    override fun onSheetClick() = BottomSheetBookmarksFragment().show(requireActivity())

    /**
     * A null or blank configured URL falls back to the shipped one.
     */
    override fun onWebClick() = requireContext().appNavigator().openInternalBrowser(
        configValuesProvider.webSiteUrl?.takeIf { it.isNotBlank() } ?: getString(R.string.top_bar_web_url))

    override fun onActionClick() = Screens.InAppDetailsScreen(false).let { navigator.navigate(NavigatorEvent(it, Forward(it))) }

    override fun onCategoryClick(category: DomainCategoryItem) =
        activeCategoriesManager.openCategory(MenuScreenSharedModel(category))

    /** Back closes what the shown feed has open, then goes to the first section before it leaves the app. */
    override fun onBackPressed(isFromBusinessLogic: Boolean): Boolean {
        // Only resumed feed fragments are asked, and the first one that handles back stops the
        // search.
        if (childFragmentManager.fragments.any { it is FeedsFragment && it.isResumed && it.onBackPressed(isFromBusinessLogic) }) return true
        val pager = binding?.viewPager ?: return false
        // Returning false on the first tab lets the caller leave the screen.
        if (pager.currentItem == 0) return false
        pager.currentItem = 0
        return true
    }

    companion object {
        /** Back to the top of the current feed, with the top bar shown. */
        @JvmStatic
        fun onActionButtonClick(fragment: MainFragment, view: View) {
            // With no list, only the top bar resets.
            fragment.currentFeedList()?.scrollToPosition(0)
            fragment.topBar?.resetScroll()
        }

        /** The title leads to the first section. */
        @JvmStatic
        fun onToolbarClick(fragment: MainFragment, view: View) {
            fragment.binding?.viewPager?.currentItem = 0
        }

        /** Laid out: the top bar starts hiding with the feeds' scrolling. */
        @JvmStatic
        fun onViewReady(fragment: MainFragment, view: View) {
            fragment.topBar?.attachScrollHiding(view)
        }
    }
}
