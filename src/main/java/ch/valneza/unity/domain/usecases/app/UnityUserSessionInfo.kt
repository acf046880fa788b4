package ch.valneza.unity.domain.usecases.app

/**
 * The user's session as the sign-in and billing services report it. Both stand-ins answer signed
 * out and unpaid; only a test's own call sets otherwise.
 */
class UnityUserSessionInfo {
    var isLoggedIn = false
        internal set
    var isSubscriber = false
        internal set
}
