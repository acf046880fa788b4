/*
 * Draws dividers in two passes. getItemOffsets reserves a line's height below each row but the
 * last, and onDraw paints the line into that gap for every attached child. Sizes are converted to
 * pixels once, at construction.
 */
package ch.valneza.disco.ui.screens.push.prompt.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.valneza.disco.R
import ch.valneza.unity.ui.base.misc.extensions.convertDpToPixels

/** A 1dp line below every row but the last, inset by marginDp on both sides. */
class PushPromptDividerItemDecorator(context: Context, marginDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * Example: 16dp at a density of 2 gives 32px of inset on each side.
     */
    private val margin = context.convertDpToPixels(marginDp)
    private val height = context.convertDpToPixels(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.settingsDivider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // The line starts at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            val top = child.bottom.toFloat()
            canvas.drawRect((parent.paddingLeft + margin).toFloat(), top, (parent.width - parent.paddingRight - margin).toFloat(), top + height, paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
}
