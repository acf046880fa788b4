/*
 * Checks that LineReader reads LF and CRLF lines from a file stream, including an empty line and a
 * line of 5000 two-byte characters (10000 bytes in UTF-8). A last line with no terminator must
 * give EOFException, and any read after close must give IOException.
 */
package io.lines

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets.UTF_8

class LineReaderTest {
    private fun reader(text: String): LineReader {
        val file = File.createTempFile("lines", ".txt").apply { deleteOnExit(); writeText(text) }
        return LineReader(FileInputStream(file), UTF_8)
    }

    @Test
    fun readsLfAndCrlfLinesAndRefusesAnUnterminatedLast() {
        val long = "é".repeat(5000)
        val r = reader("a\nb\r\n\n$long\r\nlast")
        assertEquals(listOf("a", "b", "", long), List(4) { r.readLine() })
        assertThrows<EOFException> { r.readLine() }
        r.close()
        assertThrows<IOException> { r.readLine() }
    }

    /**
     * Passes only if the block throws exactly T, not a subclass of it. A different type fails at
     * assertEquals, and no exception at all fails at the AssertionError below.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertEquals(T::class.java, e.javaClass)
            return
        }
        throw AssertionError("no ${T::class.simpleName}")
    }
}
