/*
 * Finds which comma-separated columns of a Format line hold the start time, end time, style and
 * text, and records those positions together with the total column count.
 */
package subtitle.ass;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Ascii;

import tv.teads.android.exoplayer2.util.Assertions;

public final class AssEventFormat {

    private static final String FORMAT_LINE_PREFIX = "Format:";

    public final int startIndex;
    public final int endIndex;
    public final int styleIndex;
    public final int textIndex;
    /**
     * Counts every column, including ones the parser ignores.
     */
    public final int fieldCount;

    public AssEventFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /**
     * Keys are trimmed and lowercased before matching, and a repeated key keeps its last position.
     * For "Format: Layer, Start, End, Style, Text" this yields start 1, end 2, style 3, text 4,
     * fieldCount 5. Returns null if start, end or text is missing; style alone may stay -1.
     */
    @Nullable
    public static AssEventFormat parse(String formatLine) {
        // Throws if the prefix is absent; this prefix match is case-sensitive, unlike the key
        // matching below.
        Assertions.checkArgument(formatLine.startsWith(FORMAT_LINE_PREFIX));

        String[] split = TextUtils.split(formatLine.substring(FORMAT_LINE_PREFIX.length()), ",");

        int startTimeIndex = -1;
        int endTimeIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < split.length; i++) {
            String key = Ascii.toLowerCase(split[i].trim());
            switch (key) {
                case "start":
                    startTimeIndex = i;
                    break;
                case "end":
                    endTimeIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                default:
                    break;
            }
        }
        return (startTimeIndex == -1
                || endTimeIndex == -1
                || textIndex == -1)
                ? null
                : new AssEventFormat(startTimeIndex, endTimeIndex, styleIndex, textIndex, split.length);
    }
}
