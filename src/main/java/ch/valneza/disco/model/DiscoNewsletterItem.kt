/*
 * A newsletter sign-up row known by its id. Its status and response fields are mutable, start at
 * NONE and null, and are part of equals.
 */
package ch.valneza.disco.model

/** A newsletter sign-up row; email holds what the user typed. */
data class DiscoNewsletterItem(
    val id: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val isUserLoggedIn: Boolean = false,
    var email: String? = null,
    var newsletterStatus: NewsletterRequestStatus = NewsletterRequestStatus.NONE,
    var responseTitle: String? = null,
    var responseText: String? = null
) : DiscoFeedItem() {
    /**
     * The row's id, which is null when none is given.
     */
    override val feedItemId: String?
        get() = id
}
