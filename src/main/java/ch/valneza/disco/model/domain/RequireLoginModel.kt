/*
 * Serializable data holding a login-requirement type plus a title, a description and two action
 * texts.
 */
package ch.valneza.disco.model.domain

import java.io.Serializable

data class RequireLoginModel(
    val type: RequireLoginType,
    val title: String,
    val description: String,
    val actionText: String,
    val secondActionText: String
) : Serializable
