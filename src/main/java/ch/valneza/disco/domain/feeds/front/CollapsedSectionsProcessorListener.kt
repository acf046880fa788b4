/*
 * A single-method callback interface, so a Kotlin lambda can be passed wherever one is expected.
 */
package ch.valneza.disco.domain.feeds.front

/** Told when the elements it watches have changed. */
fun interface CollapsedSectionsProcessorListener {
    fun updateElements()
}
