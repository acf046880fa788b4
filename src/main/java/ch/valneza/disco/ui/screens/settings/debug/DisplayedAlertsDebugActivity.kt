/*
 * Shows a debug list of the keys held by the displayed-alerts repository, reusing the push-groups
 * layout with its own title and empty text. The repository's alerts LiveData drives the screen:
 * each change goes through onAlertsChanged, which submits the list and toggles the empty text. A
 * tap calls remove on the repository, and the rows change only when that LiveData emits again.
 */
package ch.valneza.disco.ui.screens.settings.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentSettingsPushGroupsBinding
import ch.valneza.disco.domain.alerts.DisplayedAlertsRepository
import ch.valneza.disco.ui.screens.base.ViewBindingBaseActivity
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

import javax.inject.Inject

/** The remote-config alerts shown on this device; tapping one forgets it, so it may show again. */
class DisplayedAlertsDebugActivity : ViewBindingBaseActivity<FragmentSettingsPushGroupsBinding>() {

    @Inject
    lateinit var displayedAlertsRepository: DisplayedAlertsRepository

    private val adapter = object : ListAdapter<String, AlertViewHolder>(object : DiffUtil.ItemCallback<String>() {
        // A key is both the identity and the content, so rows are only added or removed, never
        // changed in place.
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlertViewHolder(parent) { displayedAlertsRepository.remove(it) }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) = holder.onBind(getItem(position))
    }

    override val bindingInflater: (LayoutInflater) -> FragmentSettingsPushGroupsBinding =
        { FragmentSettingsPushGroupsBinding.inflate(it, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a binding, nothing is set up and nothing is observed.
        val binding = binding ?: return
        binding.fspgTitleTextView.setText(R.string.settings_hidden_alerts)
        binding.fspgEmptyTextView.setText(R.string.settings_alerts_empty)
        binding.fspgCloseImageView.setOnClickListener { finish() }
        binding.fpgRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.fpgRecyclerView.adapter = adapter
        displayedAlertsRepository.alerts.observe(this, DisplayedAlertsObserver(this))
    }

    companion object {
        @JvmStatic
        fun onAlertsChanged(activity: DisplayedAlertsDebugActivity, alerts: List<String>?) {
            activity.adapter.submitList(alerts)
            // The empty text shows for both a null and an empty list. Passing null to submitList
            // clears the adapter.
            activity.binding?.fspgEmptyTextView?.beVisibleIf(alerts.isNullOrEmpty())
        }
    }
}
