package ch.valneza.disco.model.domain

import java.io.Serializable

/**
 * What one screen hands to another.
 */
open class ScreenSharedModel : Serializable
