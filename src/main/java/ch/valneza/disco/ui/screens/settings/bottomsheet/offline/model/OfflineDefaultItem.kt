package ch.valneza.disco.ui.screens.settings.bottomsheet.offline.model

data class OfflineDefaultItem(
    val title: String,
    val categoryId: String,
    val isEnabled: Boolean = true
) : OfflineItem() {

    override fun areContentTheSame(oldItem: OfflineItem): Boolean =
        if (oldItem is OfflineDefaultItem) {

            // categoryId is ignored, so two categories with equal title and state compare equal.
            oldItem.title == title && oldItem.isEnabled == isEnabled

        } else false
}
