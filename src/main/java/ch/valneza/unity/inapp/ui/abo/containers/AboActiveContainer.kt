/*
 * A view that inflates its own layout, names the product of the active purchase and builds the
 * link to manage it. `setPurchase` records the purchase's first product id. `onManageClick` then
 * adds that id to the link, next to the app's package, and opens it outside the app.
 */
package ch.valneza.unity.inapp.ui.abo.containers

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarSheetClickListener
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import com.android.billingclient.api.Purchase

/** The active subscription; its button opens the store's page to manage it. */
class AboActiveContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Null until `setPurchase` runs, and also when the purchase lists no product.
     */
    var productId: String? = null
        private set
    private val textView: TextView

    init {
        inflate(context, R.layout.view_abo_active_container, this)
        textView = findViewById(R.id.vaacTextView)
        findViewById<View>(R.id.vaacManageButton).setOnClickListener(TopBarSheetClickListener(this, 2))
    }

    fun setPurchase(purchase: Purchase) {
        // Only the first product is kept; with none, the text gets an empty name.
        productId = purchase.products.firstOrNull()
        textView.text = context.getString(R.string.abo_active, productId.orEmpty())
    }

    companion object {
        private const val MANAGE_URL = "https://play.google.com/store/account/subscriptions"

        @JvmStatic
        fun onManageClick(container: AboActiveContainer, view: View) {
            // The link always carries the app's package and adds `sku` only when a product id is
            // known. For product p, it ends in "?package=<app package>&sku=p".
            val url = Uri.parse(MANAGE_URL).buildUpon()
                .appendQueryParameter("package", container.context.packageName)
                .apply { container.productId?.let { appendQueryParameter("sku", it) } }
                .build().toString()
            container.context.appNavigator().openExternalBrowser(url, false)
        }
    }
}
