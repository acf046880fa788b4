package app.compat

import android.media.MediaFormat
import android.media.MediaParser
import app.media.download.DownloadCursorNavigation
import app.media.download.DownloadStartTimeComparator
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaFormatTest {
    @Test
    fun readsMediaFormatKeysWithDefaults() {
        val format = MediaFormat().apply { setInteger("rotation-degrees", 90); setInteger("encoder-delay", 576) }
        assertEquals(90, MediaFormatRotationCompat.getRotationDegrees(format))
        assertEquals(576, MediaFormatDelayCompat.getEncoderDelay(format))
        assertEquals(0, MediaFormatDelayCompat.getEncoderDelay(MediaFormat()))
        assertEquals(0L, SeekPointCompat.getSeekPosition(InsetsAnimationMediaCompat.seekPointStart()))
        assertEquals(MediaParser.SeekPoint.START, InsetsAnimationMediaCompat.seekPointStart())
    }

    @Test
    fun navigatesAndSortsDownloads() {
        val cursor = object : DownloadCursor {
            var pos = -1
            override fun getCount() = 3
            override fun getPosition() = pos
            override fun moveToPosition(position: Int) = (position in 0..2).also { pos = position.coerceIn(-1, 3) }
        }
        assertTrue(DownloadCursorNavigation.isBeforeFirst(cursor))
        assertTrue(DownloadCursorNavigation.moveToLast(cursor) && DownloadCursorNavigation.isLast(cursor))
        assertFalse(DownloadCursorNavigation.moveToNext(cursor))
        assertTrue(DownloadCursorNavigation.isAfterLast(cursor))
        assertTrue(DownloadCursorNavigation.moveToFirst(cursor) && DownloadCursorNavigation.isFirst(cursor))
        val sorted = listOf(Download(Long.MAX_VALUE), Download(Long.MIN_VALUE), Download(5)).sortedWith(DownloadStartTimeComparator())
        assertEquals(listOf(Long.MIN_VALUE, 5L, Long.MAX_VALUE), sorted.map { it.startTimeMs })
    }
}
