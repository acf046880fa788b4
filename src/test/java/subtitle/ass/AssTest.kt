/*
 * Tests two ASS subtitle pieces: the column indices read from an event Format line, and
 * AssSubtitle's lookup of cues and event times.
 */
package subtitle.ass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.teads.android.exoplayer2.text.Cue

@RunWith(RobolectricTestRunner::class)
class AssTest {
    @Test
    fun parsesTheEventFormatLine() {
        val f = AssEventFormat.parse("Format: Layer, Start, End, Style, Name, Text")!!
        // Indices count from Layer at 0, and fieldCount is the number of listed columns. The next
        // line shows that names match regardless of case and spacing, and that a missing Style
        // column gives -1.
        assertEquals(listOf(1, 2, 3, 5, 6), listOf(f.startIndex, f.endIndex, f.styleIndex, f.textIndex, f.fieldCount))
        assertEquals(-1, AssEventFormat.parse("Format:START,end,TEXT")!!.styleIndex)
        // Without a Text column no format is returned.
        assertNull(AssEventFormat.parse("Format: Start, End, Style"))
    }

    @Test
    fun findsCuesAndEventTimes() {
        val a = listOf(Cue("a"))
        val s = AssSubtitle(arrayListOf(a, emptyList()), arrayListOf(1_000L, 2_000L))
        // Cue list i applies from event time i up to the next one, so 999 falls before any cue and
        // 5000 falls in the trailing empty list.
        assertEquals(listOf(emptyList(), a, a, emptyList()), listOf(999L, 1_000L, 1_999L, 5_000L).map { s.getCues(it) })
        // Returns the index of the first event time later than the given time, or -1 when there is
        // none; a time of exactly 1000 gives 1.
        assertEquals(listOf(0, 1, -1), listOf(0L, 1_000L, 2_000L).map { s.getNextEventTimeIndex(it) })
        assertEquals(2_000L, s.getEventTime(1))
        assertEquals(2, s.eventTimeCount)
    }
}
