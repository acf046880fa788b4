/*
 * Publishes in `access` whether subscriber content is open. With no Piano access token stored,
 * `loadContent` answers at once from the in-app subscription. Otherwise it reports loading and
 * asks Piano, then combines that answer with the subscription. `loadContent` reruns on every
 * subscription change, and `repeatContentLoading` is a static entry point that reruns it.
 */
package ch.valneza.unity.piano.domain.entitlement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import billing.callbacks.BillingEventAdapter
import ch.valneza.unity.disco.base.domain.app.UserStatusProvider
import ch.valneza.unitysdk.data.repository.util.Resource
import io.piano.android.composer.Composer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the user may read subscribers' content: with the in-app subscription, or with an
 * entitlement the Piano service grants the signed-in user. Checked again when the Piano tokens or
 * the subscription change.
 */
@Singleton
class PianoEntitlementController @Inject constructor(
    private val userStatusProvider: UserStatusProvider,
    private val tokensUpdater: PianoJWTTokensUpdater
) {
    private val accessLiveData = MutableLiveData<Resource<Boolean>>()

    val access: LiveData<Resource<Boolean>> get() = accessLiveData

    init {
        tokensUpdater.listener = BillingEventAdapter(this)
        // Observed for the process's lifetime, as befits a singleton. `init` must run on the main
        // thread, because `observeForever` and `setValue` require it.
        userStatusProvider.inAppSubscription.observeForever { loadContent() }
        loadContent()
    }

    fun loadContent() {
        val token = tokensUpdater.accessToken
        // Without a token, no loading state is shown; the subscription alone decides.
        if (token == null) {
            accessLiveData.value = Resource.success(userStatusProvider.isInAppSubscription())
            return
        }
        accessLiveData.value = Resource.loading()
        // The result arrives later, so `postValue` is used. Either source grants access: a Piano
        // denial still gives true for a subscriber.
        Composer.checkAccess(token) { accessLiveData.postValue(Resource.success(it || userStatusProvider.isInAppSubscription())) }
    }

    companion object {
        @JvmStatic
        fun repeatContentLoading(controller: PianoEntitlementController) = controller.loadContent()
    }
}
