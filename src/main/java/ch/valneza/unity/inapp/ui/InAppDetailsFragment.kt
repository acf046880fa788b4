/*
 * Lists purchasable products for one store product type. The arguments choose one-time products or
 * subscriptions, and `products` keeps only the configured entries of that type. Once the billing
 * service connects, `loadFromStore` queries purchases and then the store details of those ids. The
 * answer lands in `storeProducts`, and `showState` draws it. `showState` also switches between
 * paywall and active view whenever the user status provider's subscription changes. `buy` runs a
 * details query task for the chosen product, connecting first if needed.
 */
package ch.valneza.unity.inapp.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import billing.callbacks.CapturedListener
import billing.callbacks.ProductDetailsQueryTask
import billing.callbacks.SkuDetailsCallback
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentInAppDetailsBinding
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarWebClickListener
import ch.valneza.inapp.domain.billing.MswBillingManagerImpl
import ch.valneza.inapp.domain.billing.PurchaseQueryOwner
import ch.valneza.inapp.model.MswProductInfo
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.disco.base.domain.app.UserStatusProvider
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import javax.inject.Inject

/**
 * The subscriptions (or the one-time products) of the remote config's "inapp_products" (else the
 * shipped ones) with their store prices, to buy one; with a purchase the store reported, the
 * active subscription instead.
 */
class InAppDetailsFragment : ViewBindingBaseFragment<FragmentInAppDetailsBinding>() {

    @Inject
    lateinit var userStatusProvider: UserStatusProvider

    @Inject
    lateinit var configValuesProvider: FirebaseConfigValuesProvider

    @Inject
    lateinit var converter: ObjectToStringConverter

    /**
     * One configured entry: the store id, the store product type and the title shown for it.
     */
    private data class InAppProduct(val id: String, val type: String, val title: String)

    /**
     * A new manager and query owner are made in each `onViewCreated`, bound to the current
     * activity.
     */
    lateinit var billingManager: MswBillingManagerImpl
        private set
    lateinit var purchaseQueryOwner: PurchaseQueryOwner
        private set

    /** Takes the store's answer to the products query: each product with its price. */
    val productDetailsListener = CapturedListener(null, { products: List<MswProductInfo> -> onProductsLoaded(products) })

    /**
     * Empty until the store answers; `showState` passes it on as it is.
     */
    private var storeProducts: List<MswProductInfo> = emptyList()

    /**
     * Read from the arguments on each access. Missing arguments or a false flag mean
     * subscriptions.
     */
    private val productType: String
        get() = if (arguments?.getBoolean(ARG_IN_APP_PRODUCTS) == true) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

    /**
     * Computed once, on first use after injection. An empty config value falls back to the shipped
     * default, and a null result from the converter becomes an empty list. Example: with one
     * "subs" and one "inapp" entry, the subscriptions screen keeps only the first.
     */
    private val products: List<InAppProduct> by lazy {
        val config = configValuesProvider.getParameterByKey(CONFIG_KEY)?.takeIf { it.isNotEmpty() }
        converter.listFromString(config ?: getString(R.string.in_app_products_default), InAppProduct::class.java)
            .orEmpty().filter { it.type == productType }
    }

    override fun getBindingInflater() = FragmentInAppDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, nothing is set up.
        val binding = binding ?: return
        billingManager = MswBillingManagerImpl(requireActivity(), userStatusProvider)
        purchaseQueryOwner = PurchaseQueryOwner(billingManager)
        binding.fiadTitleTextView.setText(
            if (productType == BillingClient.ProductType.INAPP) R.string.in_app_products_title else R.string.in_app_subscriptions_title
        )
        binding.fiadPaywallContainer.onBuyClick = ::buy
        binding.fiadGiftButton.setOnClickListener(TopBarWebClickListener(this, 2))
        // `showState` runs on every change of the subscription LiveData while the view lives. It
        // also runs once right away, so the containers are set before any change arrives.
        userStatusProvider.inAppSubscription.observe(viewLifecycleOwner) { showState() }
        showState()
        // The store is queried only after the billing service has connected.
        billingManager.startServiceConnection { loadFromStore() }
    }

    override fun onDestroyView() {
        // The connection is ended with each view; the next `onViewCreated` builds a new manager.
        billingManager.billingClient.endConnection()
        super.onDestroyView()
    }

    fun onBackPressed(isFromBusinessLogic: Boolean) = false

    private fun loadFromStore() {
        purchaseQueryOwner.queryPurchases()
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.id).setProductType(it.type).build()
        }
        // No details query is sent when no configured product matches this screen's type.
        if (productList.isNotEmpty()) billingManager.billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(productList).build(), productDetailsListener
        )
    }

    private fun onProductsLoaded(products: List<MswProductInfo>) {
        storeProducts = products
        // `view?.post` moves `showState` to the UI thread. If the view is already gone, the
        // products are kept but nothing is drawn.
        view?.post { showState() }
    }

    private fun showState() {
        val binding = binding ?: return
        // `isInAppSubscription` decides which container is visible. The LiveData value, when
        // present, fills the active one.
        val isSubscribed = userStatusProvider.isInAppSubscription()
        binding.fiadActiveContainer.beVisibleIf(isSubscribed)
        binding.fiadPaywallContainer.beVisibleIf(!isSubscribed)
        userStatusProvider.inAppSubscription.value?.let { binding.fiadActiveContainer.setPurchase(it) }
        // Titles are matched by product id. If the config repeats an id, `associate` keeps the
        // last title.
        binding.fiadPaywallContainer.setProducts(storeProducts, products.associate { it.id to it.title })
    }

    private fun buy(product: MswProductInfo) {
        val task = ProductDetailsQueryTask(billingManager, arrayListOf(product.id), productType, SkuDetailsCallback(billingManager, null, null))
        // Runs the task now on a live connection, else hands it to `startServiceConnection`.
        if (billingManager.isServiceConnected) task.run() else billingManager.startServiceConnection(task)
    }

    companion object {
        private const val ARG_IN_APP_PRODUCTS = "isInAppProductsScreen"
        private const val CONFIG_KEY = "inapp_products"

        /**
         * True builds a one-time products screen; false builds a subscriptions screen.
         */
        fun getInstance(isInAppProductsScreen: Boolean) = InAppDetailsFragment().apply {
            arguments = bundleOf(ARG_IN_APP_PRODUCTS to isInAppProductsScreen)
        }

        /**
         * Shows the gift info bottom sheet as a child of the fragment; `view` is not read.
         */
        @JvmStatic
        fun onButtonClick(fragment: InAppDetailsFragment, view: View) =
            BottomSheetGiftInfoFragment().show(fragment.childFragmentManager, BottomSheetGiftInfoFragment.TAG)
    }
}
