/*
 * The state of a newsletter send: none yet, succeeded, or failed.
 */
package ch.valneza.disco.model

enum class NewsletterRequestStatus { NONE, SUCCESS, ERROR }
