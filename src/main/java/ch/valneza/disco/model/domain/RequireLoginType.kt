/*
 * Two cases, compared by identity; LOGIN has ordinal 0 and PREMIUM has ordinal 1.
 */
package ch.valneza.disco.model.domain

/** Why the login prompt is shown: a feature for signed-in users, or content for subscribers. */
enum class RequireLoginType {
    LOGIN,
    PREMIUM
}
