/*
 * Formats instants as date-time strings in GMT, down to seconds followed by a zone field.
 */
package ch.dordario.apgconnect.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class IsoDateFormatter {

    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" +
            "ZZZZZ");
    public static String formatMillis(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDate(Date date) {
        // The zone is set on the shared formatter before every format, so the output ignores the
        // device's default zone. Example: formatMillis(0) starts with 1970-01-01T00:00:00.
        isoFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return isoFormat.format(date);
    }
}
