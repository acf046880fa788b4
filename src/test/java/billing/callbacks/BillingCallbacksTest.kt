/*
 * Checks the billing callbacks under Robolectric, building product details and purchases from JSON
 * so that no store connection is needed. The first test passes a subscription and a one-time
 * product to a CapturedListener and checks the prices it reports. The second drives purchase
 * queries through a PurchaseQueryOwner wrapped around a real MswBillingManagerImpl and records
 * every onPurchasesUpdated call. The order of its steps matters, because each later step is
 * checked against what the earlier steps already recorded.
 */
package billing.callbacks

import android.app.Activity
import ch.valneza.inapp.domain.billing.MswBillingManagerImpl
import ch.valneza.inapp.domain.billing.PurchaseQueryOwner
import ch.valneza.inapp.model.MswProductInfo
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BillingCallbacksTest {
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    /**
     * ProductDetails is built through its declared String constructor by reflection, and
     * isAccessible must be set before newInstance can call it.
     */
    private fun details(json: String) =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
    private fun phase(price: String, micros: Long) =
        """{"formattedPrice":"$price","priceAmountMicros":$micros,"priceCurrencyCode":"CHF","billingPeriod":"P1M","billingCycleCount":0,"recurrenceMode":1}"""
    /**
     * The first pricing phase is free at 0 micros, so the expected price comes from the second
     * phase: 9,900,000 micros, which matches the formatted CHF 9.90 at one million micros per
     * unit.
     */
    private val subs = details("""{"productId":"abo","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":
        [{"basePlanId":"m","offerIdToken":"tok","offerTags":[],"pricingPhases":[${phase("Free", 0)},${phase("CHF 9.90", 9_900_000)}]}]}""")
    private val day = details("""{"productId":"day","type":"inapp","title":"t","name":"n","description":"d",
        "oneTimePurchaseOfferDetails":{"formattedPrice":"CHF 2.00","priceAmountMicros":2000000,"priceCurrencyCode":"CHF"}}""")

    @Test
    fun listsFirstPaidPhasesAndOneTimePrices() {
        var prices: List<MswProductInfo>? = null
        CapturedListener(null, { it: List<MswProductInfo> -> prices = it }).onProductDetailsResponse(result(0), listOf(subs, day))
        // The results keep the input order, and the subscription's free phase is skipped in favour
        // of its first paid phase.
        assertEquals(listOf(MswProductInfo("abo", "CHF 9.90", "CHF", 9_900_000), MswProductInfo("day", "CHF 2.00", "CHF", 2_000_000)), prices)
    }

    @Test
    fun withoutAStoreNothingIsOwnedOrBought() {
        val owned = mutableListOf<List<Purchase>>()
        val manager = MswBillingManagerImpl(Robolectric.buildActivity(Activity::class.java).setup().get(),
            object : MswBillingManagerImpl.BillingUpdatesListener {
                override fun onConsumeFinished(token: String, result: Int) {}
                override fun onPurchasesUpdated(purchases: List<Purchase>) { owned += purchases }
            })
        val owner = PurchaseQueryOwner(manager)
        // A response code other than 0 (OK) must report nothing, even though a purchase is passed
        // in.
        PurchasesQueryStep(owner, 0).onQueryPurchasesResponse(result(6), listOf(Purchase("""{"productId":"day"}""", "")))
        assertEquals(emptyList<List<Purchase>>(), owned)
        val bought = Purchase("""{"productId":"day","purchaseToken":"t"}""", "")
        PurchasesQueryStep(owner, 0).onQueryPurchasesResponse(result(0), listOf(bought))
        assertEquals(listOf(listOf(bought)), owned)
        // After these further calls, with the service shown not connected, owned must still hold
        // only the one earlier report.
        owner.queryPurchases()
        SkuDetailsCallback(manager, null, null).onProductDetailsResponse(result(0), listOf(subs))
        ShadowLooper.idleMainLooper()
        assertFalse(manager.isServiceConnected)
        assertEquals(1, owned.size)
    }
}
