/*
 * Tests FloatParser on a slice of a string, including where it stops. Malformed or out-of-range
 * text must give NaN rather than throw. DigitParseResult's unsigned int parse is also checked,
 * with its upper bound.
 */
package number.parse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberParseTest {
    private fun parse(s: String) = FloatParser().parseFloat(0, s.length, s)

    @Test
    fun parsesFloatsAndReportsTheEnd() {
        assertEquals(12.5f, parse("12.5"), 0f)
        assertEquals(-0.05f, parse("-0.05"), 1e-7f)
        assertEquals(1500f, parse("1.5e3"), 0f)
        assertEquals(100f, parse("100"), 0f)
        val parser = FloatParser()
        // Parsing starts at index 2 of "x=42px" and stops at the 'p', so position is 4, an index
        // into the whole string.
        assertEquals(42f, parser.parseFloat(2, 8, "x=42px"), 0f)
        assertEquals(4, parser.position)
    }

    @Test
    fun badOrOutOfRangeInputGivesNaNWithoutThrowing() {
        // The exponents 2147483650 (2^31 + 2) and 4294967301 (2^32 + 5) lie past the int ranges;
        // had the latter wrapped to 5, it would have read as a valid 1e5.
        for (s in listOf("", ".", "1.", "-1.", "+-1", "1e", "1e+", "1e39", "1e2147483650", "1e4294967301", "-1e99999999999")) {
            assertTrue(s, parse(s).isNaN())
        }
        // 1234567890123456789 × 10^-60 is about 1.2e-42, below Float's smallest normal value of
        // about 1.18e-38, so a positive subnormal result is expected rather than zero.
        val tiny = parse("1234567890123456789e-60")
        assertTrue(tiny > 0f && tiny < 1e-40f)
    }

    @Test
    fun parsesUnsignedIntsUpToIntMax() {
        // endIndex is the index where the digits stop, here at the 'p'.
        val r = DigitParseResult.parseUnsignedInt("42px", 0, 4)!!
        assertEquals(42L, r.value)
        assertEquals(2, r.endIndex)
        assertEquals(Int.MAX_VALUE.toLong(), DigitParseResult.parseUnsignedInt("2147483647", 0, 10)!!.value)
        assertNull(DigitParseResult.parseUnsignedInt("2147483648", 0, 10))
        assertNull(DigitParseResult.parseUnsignedInt("-1", 0, 2))
        // An empty range gives null, just as a value above Int.MAX_VALUE or a leading sign does.
        assertNull(DigitParseResult.parseUnsignedInt("1", 1, 1))
    }
}
