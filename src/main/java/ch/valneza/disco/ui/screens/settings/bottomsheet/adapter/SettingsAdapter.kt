/*
 * Lays out the settings rows. Each RefinedSettings subtype maps to a view type constant, the view
 * type picks the holder, and binding casts the holder back according to the item's subtype. The
 * header holder gets the header tap callback, while the other two holders get the Target listener.
 * submitList diffs each new list by equality.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsBigHeaderViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsInfoWithButtonViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsSubViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings

class SettingsAdapter(
    private val onHeaderTap: () -> Unit,
    private val listener: (RefinedSettings.Target) -> Unit
) : ListAdapter<RefinedSettings, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Exhaustive over the sealed class, so a new subtype must get a branch here before the code
     * compiles.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is RefinedSettings.SettingsBigHeaderItem -> HEADER
        is RefinedSettings.SettingsSubItem -> SUB
        is RefinedSettings.SettingsInfoWithButtonItem -> INFO
    }

    /**
     * The else branch serves INFO, and any other unexpected type would also get an info holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> SettingsBigHeaderViewHolder(parent, onHeaderTap)
        SUB -> SettingsSubViewHolder(parent, listener)
        else -> SettingsInfoWithButtonViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast relies on getItemViewType having chosen the matching holder for the same
        // position.
        when (val item = getItem(position)) {
            is RefinedSettings.SettingsBigHeaderItem -> (holder as SettingsBigHeaderViewHolder).onBind(item)
            is RefinedSettings.SettingsSubItem -> (holder as SettingsSubViewHolder).onBind(item)
            is RefinedSettings.SettingsInfoWithButtonItem -> (holder as SettingsInfoWithButtonViewHolder).onBind(item)
        }
    }

    companion object {
        private const val HEADER = 0
        private const val SUB = 1
        private const val INFO = 2

        /**
         * Both checks use data class equality, so a row with any changed field, such as a new
         * title, counts as one row removed and another inserted rather than an update.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RefinedSettings>() {
            override fun areItemsTheSame(oldItem: RefinedSettings, newItem: RefinedSettings) = oldItem == newItem

            override fun areContentsTheSame(oldItem: RefinedSettings, newItem: RefinedSettings) = oldItem == newItem
        }
    }
}
