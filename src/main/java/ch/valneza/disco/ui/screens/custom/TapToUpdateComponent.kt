/*
 * A banner inflated from a layout into itself and hidden from the start. A click on its button
 * hides it again and runs onUpdate if one is set.
 */
package ch.valneza.disco.ui.screens.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import ch.valneza.disco.R
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * The banner that offers newer sections; a tap on it or on its button hides it and runs onUpdate.
 */
class TapToUpdateComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onUpdate: (() -> Unit)? = null

    init {
        // attachToRoot true puts the layout's views directly inside this LinearLayout.
        context.inflater().inflate(R.layout.view_tap_to_update, this, true)
        findViewById<View>(R.id.tapToUpdateText).setOnClickListener(TapToUpdateClickListener(this, 0))
        findViewById<View>(R.id.tapToUpdateButton).setOnClickListener(TapToUpdateButtonClickListener(this))
        beGone()
    }

    private fun update() {
        // Hidden before the callback, so the banner is gone even when onUpdate is null or throws.
        beGone()
        onUpdate?.invoke()
    }

    companion object {
        @JvmStatic
        fun onTapToUpdateClick(component: TapToUpdateComponent, view: View) = component.update()

        @JvmStatic
        fun onUpdateClick(component: TapToUpdateComponent, view: View) = component.update()
    }
}
