/*
 * Shows a bottom sheet of offline categories. The fragment observes the injected view model's
 * Resource of items, toggles a progress bar and submits loaded lists to a RecyclerView adapter.
 * Row clicks go from the adapter back to the view model's onOfflineItemClicked. The close icon
 * navigates back through the top navigator controller. The base class receives the layout binding
 * as an inflater function and gets the binding's sheet container as the bottom sheet view.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model.OfflineDefaultItem
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unitysdk.data.repository.util.Resource
import javax.inject.Inject

class BottomSheetOfflineCategoriesFragment : BaseBottomSheetFragment<FragmentSettingsPushGroupsBinding>() {

    companion object {
        private const val DIVIDER_MARGIN_DP = 0
    }

    @Inject
    lateinit var offlineCategoriesViewModel: BottomSheetOfflineCategoriesViewModel

    private lateinit var adapter: BottomSheetCategoriesAdapter

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSettingsPushGroupsBinding =
        FragmentSettingsPushGroupsBinding::inflate

    override fun getBottomSheetView() = binding?.fspgBottomSheet

    /**
     * Builds the adapter with a callback that forwards each clicked row's value to the view model.
     */
    private fun getBottomSheetAdapter() = BottomSheetCategoriesAdapter { offlineCategoriesViewModel.onOfflineItemClicked(it) }

    /**
     * Does nothing when the fragment has no activity or no binding, which leaves the list without
     * a layout manager or adapter.
     */
    private fun initAdapter() {
        activity?.also { activity ->
            binding?.fpgRecyclerView?.also { recyclerView ->

                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(
                    PushPromptDividerItemDecorator(recyclerView.context, DIVIDER_MARGIN_DP)
                )

                // With no item animator, updates from submitted lists are applied without change
                // animations.
                recyclerView.itemAnimator = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fspgCloseImageView?.setOnClickListener { closeSheet() }
        // LiveData delivers values only once the view lifecycle has started, which is after this
        // method returns, so adapter is assigned before applyItems first runs.
        offlineCategoriesViewModel.items.observe(viewLifecycleOwner, ::applyItems)

        adapter = getBottomSheetAdapter()
        initAdapter()
    }

    // Shows the progress bar while loading and hands the loaded items to the adapter.
    private fun applyItems(resource: Resource<List<OfflineDefaultItem>>) {
        // A success with null data hides the bar but keeps the current list, and any other status
        // changes neither the bar nor the list.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                binding?.fpqProgressBar?.beGone()

                if (resource.data != null) {
                    adapter.submitList(resource.data)
                }
            }
            Resource.Status.LOADING -> binding?.fpqProgressBar?.beVisible()
            else -> Unit
        }
    }

    private fun closeSheet() {
        getTopNavigatorController().onBackNavigation(false)
    }
}
