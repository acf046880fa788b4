/*
 * Exposes two flags that ask the user status provider anew on every read; nothing is cached here.
 */
package ch.valneza.unity.domain.usecases.app

import ch.valneza.unity.disco.base.domain.app.UserStatusProvider

/** The user's session as the stories see it: signed in, and a subscriber. */
class UnityUserSessionInfo(private val userStatusProvider: UserStatusProvider) {
    val isLoggedIn: Boolean
        get() = userStatusProvider.isLoggedIn()

    val isSubscriber: Boolean
        get() = userStatusProvider.isInAppSubscription()
}
