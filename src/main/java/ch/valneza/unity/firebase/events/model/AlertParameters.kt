/*
 * Mutable record of how many times an alert was displayed and when it last was.
 */
package ch.valneza.unity.firebase.events.model

class AlertParameters(var displayedCount: Int = 0, var lastDisplayedTimestamp: Long = 0)
