/*
 * Lists push groups in a bottom sheet, driven by the repository's groups LiveData. Observation
 * starts in onViewCreated with the view lifecycle. Each emitted Resource goes through
 * onPushGroupsResource, which toggles the progress bar and submits any data to the adapter. A
 * switch click sends the item with the inverse of its current isEnabled to the repository. The
 * list changes only when the repository emits again.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.domain.push.PushGroupsRepository
import ch.valneza.disco.ui.screens.custom.ShareToolbarOrLoginClickListener
import ch.valneza.disco.ui.screens.push.model.PushItem
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushPromptDividerItemDecorator
import ch.valneza.disco.ui.screens.push.prompt.adapter.PushSubscriptionItemViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.repository.util.Resource

import javax.inject.Inject

/** The push groups; a row click subscribes to or unsubscribes from its group. */
class BottomSheetPushGroupsFragment : BaseBottomSheetFragment<FragmentSettingsPushGroupsBinding>() {

    @Inject
    lateinit var pushGroupsRepository: PushGroupsRepository

    /**
     * The lambda reads pushGroupsRepository only when a row is clicked, so building the adapter as
     * a field needs no injected value yet.
     */
    private val adapter = Adapter { item -> pushGroupsRepository.setEnabled(item, !item.isEnabled) }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentSettingsPushGroupsBinding =
        FragmentSettingsPushGroupsBinding::inflate

    override fun getBottomSheetView() = binding?.fspgBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            fspgTitleTextView.setText(R.string.settings_push_groups_title)
            fspgCloseImageView.setOnClickListener(ShareToolbarOrLoginClickListener(this@BottomSheetPushGroupsFragment, 2))
            fpgRecyclerView.layoutManager = LinearLayoutManager(view.context)
            fpgRecyclerView.addItemDecoration(PushPromptDividerItemDecorator(view.context, 0))
            // With no item animator, a toggled row is rebound without the default change
            // animation.
            fpgRecyclerView.itemAnimator = null
            fpgRecyclerView.adapter = adapter
        }
        pushGroupsRepository.groups.observe(viewLifecycleOwner, PushGroupsObserver(this))
    }

    private class Adapter(private val onClick: (PushItem) -> Unit) : ListAdapter<PushItem, PushSubscriptionItemViewHolder>(
        object : DiffUtil.ItemCallback<PushItem>() {
            /**
             * Rows match by id, so a group whose enabled flag changed is updated in place rather
             * than removed and inserted again.
             */
            override fun areItemsTheSame(oldItem: PushItem, newItem: PushItem) = oldItem.id == newItem.id

            /**
             * Contents are compared with data equality, so any field change rebinds the row.
             */
            override fun areContentsTheSame(oldItem: PushItem, newItem: PushItem) = oldItem == newItem
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PushSubscriptionItemViewHolder(parent).apply {
            switcherClickListener = { item, _ -> onClick(item) }
        }

        override fun onBindViewHolder(holder: PushSubscriptionItemViewHolder, position: Int) = holder.onBind(getItem(position))
    }

    companion object {
        @JvmStatic
        fun onPushGroupsResource(fragment: BottomSheetPushGroupsFragment, resource: Resource<List<PushItem>>?) {
            // The progress bar shows only while the status is LOADING, and a null resource hides
            // it.
            fragment.binding?.fpqProgressBar?.beVisibleIf(resource?.status == Resource.Status.LOADING)
            // Data is submitted whatever the status, so a loading or error Resource that carries
            // data still updates the list. Null data leaves the current list shown.
            resource?.data?.let { fragment.adapter.submitList(it) }
        }

        @JvmStatic
        fun onCloseClick(fragment: BottomSheetPushGroupsFragment, view: View) =
            fragment.getTopNavigatorController().onBackNavigation(false)
    }
}
