/*
 * Base of every feed row; its id is null unless a row overrides it.
 */
package ch.valneza.disco.model

/**
 * A row of a feed. Rows of one kind with the same feedItemId are the same row across reloads.
 */
abstract class DiscoFeedItem {
    open val feedItemId: String?
        get() = null
}
