/*
 * Keeps the user's state for the app: signed in means the Piano token updater holds an access
 * token, and the in-app subscription is taken from purchase lists the billing manager hands over.
 * The latest subscription is kept both in a field for direct reads and in LiveData for observers.
 */
package ch.valneza.unity.disco.base.domain.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.valneza.inapp.domain.billing.MswBillingManagerImpl
import ch.valneza.unity.piano.domain.entitlement.PianoJWTTokensUpdater
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's state: signed in to Piano, and the in-app subscription the store reported as
 * purchased (none until the store reports one).
 */
@Singleton
class UserStatusProvider @Inject constructor(private val tokensUpdater: PianoJWTTokensUpdater) :
    MswBillingManagerImpl.BillingUpdatesListener {

    /**
     * Volatile, since billing updates may write it from another thread while the UI reads it.
     */
    @Volatile
    private var subscription: Purchase? = null
    /**
     * postValue delivers on the main thread later, so isInAppSubscription can be true before
     * observers hear of it.
     */
    private val subscriptionLiveData = MutableLiveData<Purchase?>()

    /** The purchased subscription, or null. */
    val inAppSubscription: LiveData<Purchase?> get() = subscriptionLiveData

    fun isInAppSubscription(): Boolean = subscription != null

    fun isLoggedIn(): Boolean = tokensUpdater.accessToken != null

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // The first purchased entry wins, so in a list of one pending and one purchased the second
        // one is kept; a list with none purchased clears the subscription.
        subscription = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        subscriptionLiveData.postValue(subscription)
    }

    override fun onConsumeFinished(token: String, result: Int) = Unit
}
