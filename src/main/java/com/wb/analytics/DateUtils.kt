/*
 * Converts between epoch seconds, milliseconds and Calendar objects, and produces the current time
 * as a Calendar or as an ISO-8601-style UTC string. All helpers sit on the companion object and
 * keep no state.
 */
package com.wb.analytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DateUtils {
    companion object {
        fun calendarToEpoch(calendar: Calendar): Long {
            val millis = calendar.timeInMillis
            calendar.timeZone = TimeZone.getTimeZone("UTC")

            // Integer division drops the sub-second part, so 1,999 ms gives 1.
            return (millis / 1000)
        }

        fun epochToCalendar(epochTime: Long): Calendar {
            val cal = Calendar.getInstance()
            // Seconds are scaled to milliseconds, so 1,700 becomes 1,700,000. The calendar keeps
            // the device's default time zone.
            cal.timeInMillis = toMillis(epochTime)

            return cal
        }

        fun toCalendar(millis: Long): Calendar {
            val cal = Calendar.getInstance()
            cal.timeInMillis = millis

            return cal
        }

        fun toMillis(seconds: Long): Long {
            return seconds * 1000
        }

        fun toSeconds(millis: Long): Long {
            return  millis / 1000
        }

        fun getTimeNow(): Calendar {
            val timenow = Calendar.getInstance()
            timenow.timeInMillis = System.currentTimeMillis()

            return timenow
        }

        fun getTimeNowUTC(): Calendar {
            val timenow = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIMEZONE))
            timenow.timeInMillis = System.currentTimeMillis()

            return timenow
        }

        /**
         * Returns null if formatting throws. The pattern's Z prints a numeric offset, which is
         * +0000 here because the formatter is set to UTC.
         */
        fun nowAsIso8601(): String? {
            var strOut: String? = null

            try {
                val tz = TimeZone.getTimeZone(UTC_TIMEZONE)
                val simpleDateFormat = SimpleDateFormat(BRAINIAC_ISO_8601, Locale.US)
                simpleDateFormat.timeZone = tz

                strOut = simpleDateFormat.format(Date())
            } catch (exception: Exception) {
            }

            return strOut
        }

        const val BRAINIAC_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val UTC_TIMEZONE = "UTC"

    } // end companion object

} // class
