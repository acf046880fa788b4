package number.parse;

/**
 * Parses a float from part of a string. Malformed or out-of-range input gives NaN, never an
 * exception.
 */
public final class FloatParser {
    public static final float[] POWERS_OF_TEN =
            new float[]{
                    1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f, 1e10f, 1e11f, 1e12f, 1e13f,
                    1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f, 1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f,
                    1e27f, 1e28f, 1e29f, 1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
            };

    public static final float[] NEGATIVE_POWERS_OF_TEN =
            new float[]{
                    1e-0f, 1e-1f, 1e-2f, 1e-3f, 1e-4f, 1e-5f, 1e-6f, 1e-7f, 1e-8f, 1e-9f, 1e-10f, 1e-11f,
                    1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f, 1e-20f, 1e-21f, 1e-22f,
                    1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f, 1e-30f, 1e-31f, 1e-32f, 1e-33f,
                    1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
            };

    // Current read position in the string; after parsing, the index just past the number.
    public int position;

    @SuppressWarnings("fallthrough")
    public final float parseFloat(int startIndex, int endIndex, String s) {
        // position is set before the empty check, so even an empty range reports startIndex.
        position = startIndex;
        if (startIndex >= endIndex) {
            return Float.NaN; // No data
        }

        // Sign of the number
        boolean negative = false;
        // Only one leading sign is taken. In "+-1" the second sign ends the digits immediately,
        // giving NaN.
        char firstChar = s.charAt(startIndex);
        switch (firstChar) {
            case '-':
                negative = true;
                // fall through
            case '+':
                position += 1;
        }

        // Measured after the sign, so fractionPosition counts characters before the '.'.
        int initPos = position;

        // The digits of the number, or mantissa.
        long whole = 0;
        // Number of significant digits taken into the mantissa
        int numWholeDigits = 0;
        // Zeros after the first non-zero digit not yet taken into the mantissa.
        int numPostDecimalZeros = 0;
        // Leading zeros before the first non-zero digit
        int numWholeZeros = 0;

        // Decimal exponent applied to the mantissa
        int exponent = 0;
        boolean sawDecimal = false;
        int fractionPosition = 0;

        while (position < endIndex) {
            char c = s.charAt(position);
            if (c == '0') {
                // Zero is handled separately from other digits so that the decimal place
                // can be marked as needed.
                if (numWholeDigits == 0) {
                    ++numWholeZeros; // Zero before any non-zero digit
                } else {
                    // Zero after a non-zero digit
                    ++numPostDecimalZeros;
                }
            } else if (c >= '1' && c <= '9') {
                int digit = c - '0';
                // Held zeros become significant once a non-zero digit follows them. Example:
                // "1005" gives whole 1005 and four digits. Zeros at the end are never applied, so
                // "1.50" keeps whole 15.
                numWholeDigits += numPostDecimalZeros + 1;
                // Apply the pending zeros to the mantissa
                for (int i = 0; i < numPostDecimalZeros; ++i) {
                    if (whole > Long.MAX_VALUE / 10) {
                        // Multiplying by ten would overflow
                        return Float.NaN;
                    }
                    whole *= 10;
                }
                numPostDecimalZeros = 0;
                if (whole > Long.MAX_VALUE / 10) {
                    // Multiplying by ten would overflow
                    return Float.NaN;
                }
                whole *= 10;
                whole += digit;
                // The check above rules out overflow from the multiply; this catches overflow from
                // adding the digit.
                if (whole < 0) {
                    return Float.NaN; // Value overflowed
                }
            } else {
                if (c == '.' && !sawDecimal) {
                    sawDecimal = true;
                    fractionPosition = position - initPos;
                } else {
                    break;
                }
            }
            ++position;
        }
        if (sawDecimal && position - initPos == fractionPosition + 1) {
            // Reject a trailing decimal point
            return Float.NaN;
        }
        // A run of zeros such as "000" is a valid zero, counted as one digit. No digit at all
        // gives NaN.
        if (numWholeDigits == 0) {
            if (numWholeZeros == 0) {
                return Float.NaN;
            }
            numWholeDigits = 1;
        }

        if (sawDecimal) {
            // Example: "12.5" has fractionPosition 2 and three digits, so exponent -1 and 125 *
            // 0.1 = 12.5. For "0.05" it is 1 - 2 - 1 = -2, so 5 * 0.01.
            exponent = fractionPosition - numWholeZeros - numWholeDigits;
        } else {
            // Trailing zeros of an integer scale the mantissa
            exponent = numPostDecimalZeros;
        }

        // Optionally consume the exponent.
        if (position < endIndex) {
            char c = s.charAt(position);
            if (c == 'E' || c == 'e') {
                position++;
                if (position == endIndex) {
                    return Float.NaN;
                }

                boolean negativeExp = false;
                boolean hasExponent = true;

                c = s.charAt(position);
                switch (c) {
                    case '-':
                        negativeExp = true;
                        // fall through
                    case '+':
                        position++;
                        break;
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        break;
                    default:
                        // Not an exponent; leave the position at the 'e'
                        position--;
                        hasExponent = false;
                        break;
                }

                if (hasExponent) {
                    int expStart = position;
                    int finalExp = 0;
                    while (position < endIndex) {
                        c = s.charAt(position);
                        if (c < '0' || c > '9') {
                            break;
                        }
                        if (finalExp > Integer.MAX_VALUE / 10) {
                            return Float.NaN; // Overflow
                        }
                        finalExp *= 10;
                        finalExp += c - '0';
                        ++position;
                    }
                    if (position == expStart) {
                        return Float.NaN; // Bad exponent
                    }

                    if (negativeExp) {
                        exponent -= finalExp;
                    } else {
                        exponent += finalExp;
                    }
                }
            }
        }

        // Out of float range
        int totalExponent = numWholeDigits + exponent;
        // Rejects magnitudes beyond float range. Example: "1e39" has total 40 and gives NaN, while
        // "1e38" passes. numWholeDigits is at least 1 here, so a positive exponent is at most 38
        // and stays inside POWERS_OF_TEN.
        if (totalExponent > 39 || totalExponent < -44) {
            return Float.NaN;
        }

        // Scale the mantissa by the exponent
        float result = whole;
        if (result != 0) {
            if (exponent > 0) {
                result *= POWERS_OF_TEN[exponent];
            } else if (exponent < 0) {
                // Example: exponent -40 becomes whole * 1e-20, then a further * 1e-20 from the
                // table.
                while (exponent < -38) {
                    // Apply part of the scale first so the table lookup stays in range.
                    result = (float) (result * 1e-20);
                    exponent += 20;
                }
                result *= NEGATIVE_POWERS_OF_TEN[-exponent];
            }
        }

        // Negation comes after scaling, so "-0" returns -0.0f.
        if (negative) {
            result = -result;
        }
        return result;
    }
}
