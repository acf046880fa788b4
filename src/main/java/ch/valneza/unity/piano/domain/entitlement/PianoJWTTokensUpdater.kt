/*
 * Keeps Piano access and refresh tokens in private preferences and does its token work through a
 * main-thread handler. A token received from `signIn` or a refresh is held in `receivedToken`.
 * `updateTokensTask` writes it, schedules a delayed task ahead of its expiry and notifies the
 * listener. `refreshTokensTask` trades the stored refresh token for a new one, or signs out on
 * failure. `resetTokensTask` signs out, cancels pending tasks and clears everything.
 */
package ch.valneza.unity.piano.domain.entitlement

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.AutoCloseRunnable
import androidx.room.RegisterCallbackRunnable
import androidx.room.RemoveObserverRunnable
import io.piano.android.id.PianoId
import io.piano.android.id.PianoIdToken
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Keeps the signed-in user's Piano tokens: taken after a sign-in, refreshed before the access
 * token expires, dropped on sign-out or when a refresh fails; the listener hears of each change.
 */
@Singleton
class PianoJWTTokensUpdater @Inject constructor(context: Context) {

    var listener: PianoJWTTokensUpdaterListener? = null

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val handler = Handler(Looper.getMainLooper())
    private var receivedToken: PianoIdToken? = null

    /**
     * Read from preferences on each access, so a stored token survives a restart; null when none
     * is stored.
     */
    val accessToken: String? get() = preferences.getString(KEY_ACCESS, null)

    /** Asks the sign-in service; onResult tells whether a user signed in. */
    fun signIn(onResult: (Boolean) -> Unit) = PianoId.signIn { token, error ->
        if (token != null) onTokenReceived(token) else Timber.i(error, "Piano sign-in ended signed out")
        // `onResult` gets true only when a token came back; an error counts as not signed in.
        onResult(token != null)
    }

    fun signOut() {
        handler.post(RemoveObserverRunnable(this, 2))
    }

    private fun onTokenReceived(token: PianoIdToken) {
        // Stored before posting; `updateTokensTask` takes the token from this field, not from an
        // argument.
        receivedToken = token
        handler.post(AutoCloseRunnable(this, 1))
    }

    companion object {
        private const val PREFERENCES = "piano_tokens"
        private const val KEY_ACCESS = "access"
        private const val KEY_REFRESH = "refresh"
        private const val REFRESH_AHEAD_MILLIS = 60_000L

        @JvmStatic
        fun updateTokensTask(updater: PianoJWTTokensUpdater) {
            // Nothing is stored or scheduled until a token has been received.
            val token = updater.receivedToken ?: return
            // `apply` updates the in-memory values at once and writes to disk in the background,
            // so `accessToken` sees the new token immediately.
            updater.preferences.edit().putString(KEY_ACCESS, token.accessToken).putString(KEY_REFRESH, token.refreshToken).apply()
            // Aims a minute before expiry. A token expiring 300,000 ms from now gives 240,000 ms.
            // One expiring within the minute gives a negative delay, clamped to 0 so the task runs
            // at once.
            val delay = token.expiresInTimestamp - System.currentTimeMillis() - REFRESH_AHEAD_MILLIS
            updater.handler.postDelayed(RegisterCallbackRunnable(updater, 1), delay.coerceAtLeast(0))
            updater.listener?.repeatContentLoading()
        }

        @JvmStatic
        fun refreshTokensTask(updater: PianoJWTTokensUpdater) {
            // Without a stored refresh token, there is nothing to refresh.
            val refreshToken = updater.preferences.getString(KEY_REFRESH, null) ?: return
            PianoId.refreshToken(refreshToken) { token, error ->
                if (token != null) {
                    updater.onTokenReceived(token)
                } else {
                    Timber.w(error, "Piano token refresh failed")
                    // A failed refresh signs the user out rather than retrying.
                    updater.signOut()
                }
            }
        }

        @JvmStatic
        fun resetTokensTask(updater: PianoJWTTokensUpdater) {
            updater.accessToken?.let { PianoId.signOut(it) }
            updater.receivedToken = null
            // Removes every pending task on this handler, including scheduled ones.
            updater.handler.removeCallbacksAndMessages(null)
            // Clears both tokens, so `accessToken` is null afterwards.
            updater.preferences.edit().clear().apply()
            updater.listener?.repeatContentLoading()
        }
    }
}
