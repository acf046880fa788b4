package ch.valneza.disco.ui.screens.push.model

import androidx.annotation.StringRes

/** The prompt's button row: apply and cancel, with the progress shown in place of apply. */
data class ActionButtonsItem(
    @StringRes val applyButtonTextRes: Int,
    @StringRes val cancelButtonTextRes: Int,
    val cancelButtonVisible: Boolean = true,
    val isEnabled: Boolean = true,
    val isProgressVisible: Boolean = false,
    val enableTopMargin: Boolean = false
)
