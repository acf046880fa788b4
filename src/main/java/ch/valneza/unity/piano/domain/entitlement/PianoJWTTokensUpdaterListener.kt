/*
 * `PianoJWTTokensUpdater` calls it after storing or clearing the tokens.
 */
package ch.valneza.unity.piano.domain.entitlement

/** Told when the user's Piano tokens changed, so what depends on them is loaded again. */
interface PianoJWTTokensUpdaterListener {
    fun repeatContentLoading()
}
