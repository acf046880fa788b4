/*
 * Exercises the subscription screens of the main activity. It opens the product list from the
 * toolbar action button, fills it with store products, chooses one, opens the gift-code sheet, and
 * checks a paywall info screen that reflects an active purchase. Billing is driven directly: the
 * test calls the product details and purchase query listeners with a success result instead of
 * connecting to a store. idle() advances the main looper in short steps so that chained posted
 * work, such as a transaction followed by rendering, has run before each assertion.
 */
package ch.valneza.unity.inapp.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import billing.callbacks.PurchasesQueryStep
import ch.valneza.disco.R
import ch.valneza.disco.domain.firebaseEvents.DiscoFirebaseEventsController
import ch.valneza.disco.ui.navigation.NavigatorEvent
import ch.valneza.disco.ui.navigation.Screens
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment
import ch.valneza.disco.ui.screens.paywallInfo.PaywallInfoFragment
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.terrakok.cicerone.commands.Forward
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    /**
     * JUnit makes a new test instance for every test method, so each test starts with a freshly
     * built activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager
    /**
     * Response code 0 is the Play Billing OK code, so the listeners treat each response as a
     * success.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(0).build()

    /**
     * Three short advances of 20 ms each let work that itself posts further or slightly delayed
     * work complete.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    /**
     * Idles first so the main fragment is attached, taps its toolbar action button, and returns
     * the details fragment held by the container that replaced it.
     */
    private fun openSubscriptions(): InAppDetailsFragment {
        idle()
        (fm.findFragmentById(R.id.mainContainer) as MainFragment).binding!!.toolbar.actionButton.performClick()
        idle()
        return (fm.findFragmentById(R.id.mainContainer) as InAppDetailsContainerFragment).inAppDetailsFragment
    }

    /**
     * ProductDetails has no public constructor, so its String constructor is opened by reflection
     * and parses this JSON. Each product gets one base plan with one monthly recurring pricing
     * phase, and the formatted price is what the row displays.
     */
    private fun subscription(id: String, price: String) = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[{"basePlanId":"m",
            "offerIdToken":"tok","offerTags":[],"pricingPhases":[{"formattedPrice":"$price","priceAmountMicros":9900000,
            "priceCurrencyCode":"CHF","billingPeriod":"P1M","billingCycleCount":0,"recurrenceMode":1}]}]}"""
        )

    @Test
    fun theActionButtonListsTheStoreProductsAndStaysUnpaid() {
        val details = openSubscriptions()
        val events = FirebaseAnalytics.getInstance(activity).events.map { it.key }
        assertTrue(DiscoFirebaseEventsController.EVENT_ABO_PAGE_OPEN in events)
        val paywall = details.binding!!.fiadPaywallContainer
        // Before any products arrive, the paywall shows its empty text.
        assertTrue(paywall.findViewById<View>(R.id.vapcEmptyTextView).isShown)

        // The listener is called directly, and the order of this list becomes the order of the
        // rows.
        details.productDetailsListener.onProductDetailsResponse(ok, listOf(subscription("abo_yearly", "CHF 99.00"), subscription("abo_monthly", "CHF 9.90")))
        idle()
        val rows = paywall.findViewById<RadioGroup>(R.id.vapcProductsGroup)
        // Each row label ends with the product's formatted price after a middle dot.
        assertEquals(listOf("Yearly · CHF 99.00", "Monthly · CHF 9.90"), (0 until rows.childCount).map { (rows.getChildAt(it) as RadioButton).text.toString() })
        (rows.getChildAt(1) as RadioButton).isChecked = true
        // The buy click selects the checked monthly product. No purchase is reported afterwards,
        // so the user stays unsubscribed, the paywall stays shown and the active container stays
        // hidden.
        paywall.findViewById<View>(R.id.vapcBuyButton).performClick()
        idle()
        assertEquals("abo_monthly", paywall.selectedProduct?.id)
        assertFalse(details.userStatusProvider.isInAppSubscription())
        assertTrue(paywall.isShown)
        assertFalse(details.binding!!.fiadActiveContainer.isShown)

        // The gift sheet is added to the details fragment's own child fragment manager under its
        // TAG.
        details.binding!!.fiadGiftButton.performClick()
        idle()
        val gift = details.childFragmentManager.findFragmentByTag(BottomSheetGiftInfoFragment.TAG) as BottomSheetGiftInfoFragment
        val links = gift.binding!!.fgiContentContainer
        assertEquals("Buy a gift code", (links.getChildAt(0) as TextView).text.toString())
        // The first link, the gift code purchase, opens the web screen in the main container.
        links.getChildAt(0).performClick()
        idle()
        assertTrue(fm.findFragmentById(R.id.mainContainer) is WebViewFragment)
    }

    /** A purchase flow opens for subscription offers only (BillingFlowLauncher), so the shipped offers are subscriptions. */
    @Test
    fun theShippedOffersAreWhatTheAppCanBuy() {
        // The expected list has two entries, so adding or removing a shipped offer changes this
        // test as well.
        val offers = JSONArray(activity.getString(R.string.in_app_products_default))
        assertEquals(listOf("subs", "subs"), (0 until offers.length()).map { offers.getJSONObject(it).getString("type") })
    }

    @Test
    fun aPurchaseSetByTheTestShowsTheActiveStateAndOpensThePaywall() {
        val paywallScreen = Screens.PaywallInfoScreen()
        // The paywall info screen is reached by a Forward command through the top navigator.
        activity.activityComponent.topNavigatorController().navigate(NavigatorEvent(paywallScreen, Forward(paywallScreen)))
        idle()
        val paywallInfo = fm.findFragmentById(R.id.mainContainer) as PaywallInfoFragment
        // Without a purchase, the paywall info shows the no-access text.
        assertEquals(activity.getString(R.string.paywall_info_no_access), paywallInfo.binding!!.fpiTextView.text.toString())
        paywallInfo.binding!!.fpiButton.performClick()
        idle()
        (fm.findFragmentByTag(RequireLoginBottomSheetDialogFragment.TAG) as RequireLoginBottomSheetDialogFragment).binding!!.frlSecondActionButton.performClick()
        idle()
        val details = (fm.findFragmentById(R.id.mainContainer) as InAppDetailsContainerFragment).inAppDetailsFragment

        val purchase = Purchase("""{"productId":"abo_monthly","purchaseState":0,"purchaseToken":"t"}""", "")
        // Feeding this one-item purchase list into the query step is what marks the user as
        // subscribed; no store is queried.
        PurchasesQueryStep(details.purchaseQueryOwner, 0).onQueryPurchasesResponse(ok, listOf(purchase))
        idle()
        assertTrue(details.userStatusProvider.isInAppSubscription())
        assertTrue(details.binding!!.fiadActiveContainer.isShown)
        assertFalse(details.binding!!.fiadPaywallContainer.isShown)
        // The active text is the abo_active string filled with the purchased product id.
        assertEquals(activity.getString(R.string.abo_active, "abo_monthly"), details.binding!!.fiadActiveContainer.findViewById<TextView>(R.id.vaacTextView).text.toString())

        // Going back returns to the same paywall info instance, whose text now shows access
        // because the purchase is known.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(activity.getString(R.string.paywall_info_access), paywallInfo.binding!!.fpiTextView.text.toString())
    }
}
