/*
 * Lists store products as radio buttons labelled with a title and formatted price, and hands the
 * checked one to onBuyClick when the buy button is pressed. setProducts rebuilds the group and
 * keeps the previous choice by product id. selectedProduct maps the checked button back to a
 * product by its index among the group's children, so the children must stay in the same order as
 * products. Until products arrive the list is empty, the empty text shows and the button is
 * disabled.
 */
package ch.valneza.disco.ui.screens.paywallInfo.old

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsClickListener
import ch.valneza.inapp.model.MswProductInfo
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/** The products on offer with their store prices; the button buys the one picked. */
class AboPaywallContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Set by the owner; while it is null, a press of the buy button does nothing.
     */
    var onBuyClick: ((MswProductInfo) -> Unit)? = null

    private var products: List<MswProductInfo> = emptyList()
    private val productsGroup: RadioGroup
    private val emptyTextView: TextView
    private val buyButton: Button

    init {
        inflate(context, R.layout.view_abo_paywall_container, this)
        productsGroup = findViewById(R.id.vapcProductsGroup)
        emptyTextView = findViewById(R.id.vapcEmptyTextView)
        buyButton = findViewById(R.id.vapcBuyButton)
        buyButton.setOnClickListener(InAppDetailsClickListener(this, 1))
        // Starts in the empty state.
        setProducts(emptyList(), emptyMap())
    }

    val selectedProduct: MswProductInfo?
        get() = products.getOrNull(productsGroup.indexOfChild(productsGroup.findViewById(productsGroup.checkedRadioButtonId)))

    /** Each product under its title (by id); none while the store has not answered. */
    fun setProducts(products: List<MswProductInfo>, titles: Map<String, String>) {
        // Read before the list and views are replaced, because afterwards nothing would be
        // checked.
        val selectedId = selectedProduct?.id
        this.products = products
        productsGroup.removeAllViews()
        products.forEachIndexed { index, product ->
            productsGroup.addView(RadioButton(context).apply {
                // The group tracks its checked button by view id, so each button needs a unique
                // one.
                id = View.generateViewId()
                // A product with no title in the map is labelled with its id.
                text = context.getString(R.string.abo_product, titles[product.id] ?: product.id, product.formattedPrice)
                // Example: with "b" picked before and a new list of a and b, b is checked; with
                // nothing picked before, the first product is checked; a picked id that is no
                // longer offered leaves all buttons unchecked.
                isChecked = product.id == selectedId || (selectedId == null && index == 0)
            })
        }
        emptyTextView.beVisibleIf(products.isEmpty())
        buyButton.isEnabled = products.isNotEmpty()
    }

    companion object {
        @JvmStatic
        fun onButtonClick(container: AboPaywallContainer, view: View) {
            container.selectedProduct?.let { container.onBuyClick?.invoke(it) }
        }
    }
}
