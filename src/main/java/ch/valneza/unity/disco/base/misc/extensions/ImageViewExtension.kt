/*
 * Shows or hides the view by the presence of the URL only.
 */
package ch.valneza.unity.disco.base.misc.extensions

import android.widget.ImageView
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf

/**
 * Shows the view only for a logo URL; the SVG itself is not drawn (no SVG renderer in the app).
 */
fun ImageView.loadSvg(url: String?) {
    beVisibleIf(!url.isNullOrEmpty())
    // A null URL leaves the view with no content description.
    contentDescription = url
}
