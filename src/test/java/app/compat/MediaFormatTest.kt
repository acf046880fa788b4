/*
 * Tests compat wrappers over MediaParser and MediaFormat, plus the download cursor helpers and the
 * start-time comparator. The first test builds a small WAV file in memory, parses it through an
 * InputReaderAdapterV30, checks the track format, seeks and releases the parser, and then reads
 * rotation and encoder delay from hand-built formats. The second moves a fake three-row cursor
 * through the navigation helpers and sorts downloads by start time.
 */
package app.compat

import android.media.MediaCodec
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
import tv.teads.android.exoplayer2.source.mediaparser.InputReaderAdapterV30
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class MediaFormatTest {
    @Test
    fun parsesAWavFileThroughMediaParser() {
        // The 844 bytes are a 44-byte header plus 800 zero sample bytes, and the RIFF size 836 is
        // 844 − 8. The fmt chunk gives one channel, 8000 samples a second, 16000 bytes a second
        // (8000 × 2-byte blocks) and 16 bits a sample.
        val wav = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(836)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2)
            .putShort(16).put("data".toByteArray()).putInt(800).array()
        val formats = mutableListOf<MediaFormat>()
        val parser = MediaParser.create(object : MediaParser.OutputConsumer {
            override fun onSeekMapFound(seekMap: MediaParser.SeekMap) {}
            override fun onTrackCountFound(numberOfTracks: Int) {}
            override fun onTrackDataFound(trackIndex: Int, trackData: MediaParser.TrackData) { formats += trackData.mediaFormat }
            override fun onSampleDataFound(trackIndex: Int, input: MediaParser.InputReader) {
                // Reads the whole sample input into a buffer sized from its length.
                MediaParserInputReadCompat.readInput(input, ByteArray(MediaParserInputCompat.getLength(input).toInt()), 0, input.length.toInt())
            }
            override fun onSampleCompleted(trackIndex: Int, timeMicros: Long, flags: Int, size: Int, offset: Int, cryptoInfo: MediaCodec.CryptoInfo?) {}
        }, MediaParser.PARSER_NAME_WAV)
        val reader = InputReaderAdapterV30(wav)
        var steps = 0
        // The loop stops when advance returns false or after 100 steps, so a parser that kept
        // returning true could not hang the test.
        while (MediaParserAdvanceCompat.advanceWithReader(parser, reader) && ++steps < 100) {}
        assertEquals(MediaParser.PARSER_NAME_WAV, ViewWindowInsetsCompat.getParserName(parser))
        assertEquals(8000, formats.single().getInteger(MediaFormat.KEY_SAMPLE_RATE))
        assertEquals(0, MediaFormatRotationCompat.getRotationDegrees(formats.single()))
        // The start seek point sits at position 0.
        assertEquals(0L, SeekPointCompat.getSeekPosition(InsetsAnimationMediaCompat.seekPointStart()))
        MediaParserSeekCompat.seekParser(parser, InsetsAnimationMediaCompat.seekPointStart())
        MediaParserReleaseCompat.releaseParser(parser)
        // "rotation-degrees" and "encoder-delay" are the MediaFormat key strings the two helpers
        // read.
        val video = MediaFormat().apply { setInteger("rotation-degrees", 90); setInteger("encoder-delay", 576) }
        assertEquals(90, MediaFormatRotationCompat.getRotationDegrees(video))
        assertEquals(576, MediaFormatDelayCompat.getEncoderDelay(video))
        // A format without the key gives 0.
        assertEquals(0, MediaFormatDelayCompat.getEncoderDelay(MediaFormat()))
    }

    @Test
    fun navigatesAndSortsDownloads() {
        val cursor = object : DownloadCursor {
            var pos = -1
            override fun getCount() = 3
            override fun getPosition() = pos
            // The return value says whether the position is a real row (0 to 2), but the position
            // is always stored clamped to -1..3. Moving next from row 2 returns false and leaves
            // pos at 3, which counts as after the last row.
            override fun moveToPosition(position: Int) = (position in 0..2).also { pos = position.coerceIn(-1, 3) }
        }
        // A new cursor starts at -1, before the first row.
        assertTrue(DownloadCursorNavigation.isBeforeFirst(cursor))
        assertTrue(DownloadCursorNavigation.moveToLast(cursor) && DownloadCursorNavigation.isLast(cursor))
        assertFalse(DownloadCursorNavigation.moveToNext(cursor))
        assertTrue(DownloadCursorNavigation.isAfterLast(cursor))
        assertTrue(DownloadCursorNavigation.moveToFirst(cursor) && DownloadCursorNavigation.isFirst(cursor))
        // The extreme start times check ordering where a comparator that subtracted would
        // overflow: MAX_VALUE − MIN_VALUE does not fit in a Long.
        val sorted = listOf(Download(Long.MAX_VALUE), Download(Long.MIN_VALUE), Download(5)).sortedWith(DownloadStartTimeComparator())
        assertEquals(listOf(Long.MIN_VALUE, 5L, Long.MAX_VALUE), sorted.map { it.startTimeMs })
    }
}
