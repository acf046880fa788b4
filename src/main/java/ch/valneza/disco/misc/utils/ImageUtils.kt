package ch.valneza.disco.misc.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import ch.valneza.disco.misc.ui.widgets.ArticleFocusImageView

object ImageUtils {

    /**
     * Shows the article's image colour as its placeholder and crops around the focus point ("x,y"
     * as fractions). The picture itself is not fetched: the app has no image loader.
     */
    fun loadArticleCrop(view: ArticleFocusImageView, imageUrl: String?, imageColor: String?, focusPoint: String?) {
        // A missing or unparsable colour falls back to light grey.
        val color = imageColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.LTGRAY
        view.setImageDrawable(ColorDrawable(color))
        view.contentDescription = imageUrl
        val point = focusPoint?.split(",")?.mapNotNull { it.trim().toFloatOrNull() }
        // Only exactly two numbers set the focus, which also switches the view to matrix scaling.
        // "0.3, 0.7" works, while "x,0.7" keeps the old focus.
        if (point?.size == 2) view.setFocusPoint(point[0], point[1])
    }
}
