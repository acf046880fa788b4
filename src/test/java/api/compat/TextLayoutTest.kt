/*
 * Runs thin wrappers over platform text APIs under Robolectric. One test builds a StaticLayout,
 * sets its direction, creates PrecomputedText and reads its paragraph bounds and params. The other
 * converts spans to HTML, reads locale digit strings and reads a typeface's weight.
 */
package api.compat

import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.PrecomputedText
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import platform.compat.PlatformInfoCompat
import android.icu.text.DecimalFormatSymbols
import java.util.Locale

/**
 * NATIVE graphics mode makes Robolectric run the real graphics code for layout and measuring.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLayoutTest {
    @Test
    fun laysOutAndPrecomputesText() {
        val paint = TextPaint().apply { textSize = 20f }
        val builder = StaticLayoutBuilderHelper.obtainBuilder("Hello", 5, paint)
        // assertSame shows that the direction setter returns the same builder, so it can be
        // chained.
        assertSame(builder, MediaHelper.setTextDirection(builder, TextDirectionHeuristics.RTL))
        assertEquals(Layout.DIR_RIGHT_TO_LEFT, builder.build().getParagraphDirection(0))
        val params = PrecomputedText.Params.Builder(paint).setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE).build()
        val text = ViewCompatHelper.create("one\ntwo", params)
        assertEquals(2, PlatformInfoCompat.getParagraphCount(text))
        // In "one\ntwo", paragraph 0 is "one\n", covering offsets 0 to 4, so paragraph 1 starts at
        // 4 and paragraph 0 ends at 4, with its newline included.
        assertEquals(4, ParagraphHelper.getParagraphStart(text, 1))
        assertEquals(4, TextAccessibilityHelper.getParagraphEnd(text, 0))
        assertEquals(Layout.BREAK_STRATEGY_SIMPLE, BreakStrategyHelper.getBreakStrategy(params))
        // The params keep a paint with the same text size, 20.
        assertEquals(paint.textSize, ParamsHelper.getTextPaint(params).textSize, 0f)
    }

    @Test
    fun formatsTextAsHtmlDigitsAndWeights() {
        val bold = SpannableString("big").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        assertTrue(HtmlHelper.toHtml(bold, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).contains("<b>big</b>"))
        assertEquals("7", ParagraphHelper.getDigitStrings(DecimalFormatSymbols(Locale.US))[7])
        // A weight of 700 passed to Typeface.create, with italic false, should come back
        // unchanged.
        assertEquals(700, PlatformInfoCompat.getWeight(Typeface.create(Typeface.DEFAULT, 700, false)))
    }
}
