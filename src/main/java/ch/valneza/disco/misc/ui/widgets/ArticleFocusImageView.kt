/*
 * Replaces the image's scaling with a matrix that covers the view and shifts the overflow
 * according to the focus point. setFocusPoint switches to matrix scaling, and each new frame
 * recomputes the matrix. Until a focus point is set, the usual scale type is left alone.
 */
package ch.valneza.disco.misc.ui.widgets

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An article image cropped to fill the view around its focus point (fractions of width and height,
 * 0.5/0.5 being the centre), so the important part stays in sight.
 */
class ArticleFocusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var focusX = 0.5f
    private var focusY = 0.5f

    fun setFocusPoint(x: Float, y: Float) {
        // Out-of-range focus values are clamped instead of rejected.
        focusX = x.coerceIn(0f, 1f)
        focusY = y.coerceIn(0f, 1f)
        scaleType = ScaleType.MATRIX
        updateMatrix()
    }

    /**
     * The matrix depends on the view size, so it is rebuilt after every layout change.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean = super.setFrame(l, t, r, b).also { updateMatrix() }

    private fun updateMatrix() {
        val d = drawable ?: return
        val vw = width.toFloat()
        val vh = height.toFloat()
        // No drawable, another scale type, no size yet, or a drawable without an intrinsic size
        // leaves the matrix unchanged.
        if (scaleType != ScaleType.MATRIX || vw == 0f || vh == 0f || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // The larger factor makes the image cover both sides of the view.
        val scale = maxOf(vw / d.intrinsicWidth, vh / d.intrinsicHeight)
        // The shift is the overflow times the focus. A 100 px view showing 200 px of image
        // overflows by −100, so focus 0.25 gives −25.
        val dx = ((vw - d.intrinsicWidth * scale) * focusX).coerceIn(vw - d.intrinsicWidth * scale, 0f)
        val dy = ((vh - d.intrinsicHeight * scale) * focusY).coerceIn(vh - d.intrinsicHeight * scale, 0f)
        imageMatrix = Matrix().apply { setScale(scale, scale); postTranslate(dx, dy) }
    }
}
