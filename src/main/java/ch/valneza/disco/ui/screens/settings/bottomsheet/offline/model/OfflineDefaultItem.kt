/*
 * Holds a category row's title, id and switch state; its content matches another
 * OfflineDefaultItem on title and enabled flag only, ignoring categoryId.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model

data class OfflineDefaultItem(
    val title: String,
    val categoryId: String,
    val isEnabled: Boolean = true
) : OfflineItem() {

    override fun areContentTheSame(newItem: OfflineItem): Boolean =
        if (newItem is OfflineDefaultItem) {

            newItem.title == title && newItem.isEnabled == isEnabled

        } else false
}
