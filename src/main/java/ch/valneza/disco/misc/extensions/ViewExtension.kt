/*
 * View helpers for feed rows: a visibility check, colour resources as hex strings or tints, the
 * premium keyword label, and the horizontal scroll depth of a list.
 */
package ch.valneza.disco.misc.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

/** True while some part of the view is shown on the screen. */
fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/** The colour as "#RRGGBB", e.g. for HTML. */
fun Context.getHexColor(@ColorRes colorRes: Int): String =
    String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, colorRes))

/**
 * Puts the premium mark "ABO+" before the keyword: the mark on badgeColor in markTextColor, the
 * keyword in keywordColor.
 */
fun TextView.setSpanForAboPlusText(
    keyword: String?,
    @ColorRes badgeColor: Int,
    @ColorRes markTextColor: Int,
    @ColorRes keywordColor: Int
) {
    val mark = "ABO+"
    val text = SpannableStringBuilder(mark)
    // Both spans cover only the mark's four characters.
    text.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, badgeColor)), 0, mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, markTextColor)), 0, mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (!keyword.isNullOrEmpty()) {
        text.append(" ").append(keyword)
        // The keyword colour starts at the mark's end, so it also covers the separating space;
        // without a keyword there is no trailing space.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, keywordColor)), mark.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = text
}

/**
 * Uses one colour for every state and replaces any tint the view had.
 */
fun ImageView.setTintColorCompat(@ColorRes colorRes: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))

/** How far a horizontal list has been scrolled, from 0 (start) to 1 (end). */
fun RecyclerView.getScrollDepth(): Float {
    // The scrollable distance is the full content width minus the visible width.
    val range = computeHorizontalScrollRange() - computeHorizontalScrollExtent()
    // Nothing to scroll counts as fully scrolled. For example, a range of 1000, an extent of 400
    // and an offset of 300 give 300/600 = 0.5.
    return if (range <= 0) 1f else (computeHorizontalScrollOffset().toFloat() / range).coerceIn(0f, 1f)
}
