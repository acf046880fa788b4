/*
 * Reads a run of ASCII digits into a non-negative value and returns it together with the index
 * just past the last digit.
 */
package number.parse;

public final class DigitParseResult {
    public final long value;

    public final int endIndex;

    public DigitParseResult(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    /**
     * Returns null for an empty range, for a range that does not start with a digit, or for a
     * value above Integer.MAX_VALUE. For "42px" read from 0 to 4, the result has value 42 and
     * endIndex 2.
     */
    public static DigitParseResult parseUnsignedInt(String text, int startIndex, int maxEndIndex) {
        if (startIndex >= maxEndIndex) {
            return null;
        }

        long value = 0;
        int index = startIndex;
        while (index < maxEndIndex) {
            char c = text.charAt(index);
            if (c >= '0' && c <= '9') {
                value *= 10;
                value += (c - '0');
                // Strange comparison is for overflow.
                if (value > Integer.MAX_VALUE) {
                    return null;
                }
            } else break;

            index += 1;
        }

        if (index == startIndex) {
            return null; // No digits.
        }
        return new DigitParseResult(value, index);
    }
}
