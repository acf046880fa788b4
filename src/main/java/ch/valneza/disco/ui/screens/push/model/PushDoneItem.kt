package ch.valneza.disco.ui.screens.push.model

/** The last row of the prompt, shown once the choice is saved. */
object PushDoneItem
