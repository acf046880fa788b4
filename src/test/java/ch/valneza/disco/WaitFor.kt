/*
 * Polls a condition for tests while draining the main looper, failing after ten seconds.
 */
package ch.valneza.disco

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until condition holds, at most 10 s, then once more. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // The body runs at least once, so the looper is idled even when the condition already holds.
    do {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
        check(System.currentTimeMillis() < end) { "timed out" }
    } while (!condition())
    ShadowLooper.idleMainLooper()
}
