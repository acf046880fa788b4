/*
 * Formats a publication time for a teaser. The time and `now` are each put into a calendar of the
 * same zone, and the two are compared by calendar day. The same day gives hour and minute; any
 * other day gives day.month.year.
 */
package ch.valneza.unity.domain.misc.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Publication times as a teaser shows them: the time of day for today ("14:05"), else the date
 * ("3.7.2024"), in the device's time zone.
 */
class DiscoTimeUtils(private val timeZone: TimeZone = TimeZone.getDefault()) {

    fun getTeaserTime(timeMillis: Long, now: Long = System.currentTimeMillis()): String {
        val day = Calendar.getInstance(timeZone).apply { timeInMillis = timeMillis }
        val today = Calendar.getInstance(timeZone).apply { timeInMillis = now }
        // Compares year and day of year, not a 24-hour span. At 00:30, a story published at 23:50
        // the evening before is shown as a date, not as "23:50".
        val sameDay = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        val format = SimpleDateFormat(if (sameDay) "HH:mm" else "d.M.yyyy", Locale.GERMAN)
        // The formatter must use the calendars' zone, so the printed time and day agree with the
        // same-day test above.
        format.timeZone = timeZone
        return format.format(Date(timeMillis))
    }
}
