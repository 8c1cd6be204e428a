/*
 * Builds a 12-hour air-time label that pairs a time with the hour before it and ends in c, and
 * adds it to a list the caller owns. Exactly midnight adds nothing and returns Unit; every other
 * input returns the Boolean from add.
 */
package com.wb.wbtvd.domain.title

/**
 * Invoked with an hour (0-23) and a minute, this appends at most one label to the list labels.
 */
internal class AirTimeLabelFunction(private val labels: MutableList<String>) :
    (Int, Int) -> Any {
    override fun invoke(hour: Int, minute: Int): Any {
        return when {
            hour == 0 && minute == 0 -> Unit
            minute != 0 && hour <= 12 ->
                labels.add(hourMinuteLabel(hour, minute))
            minute != 0 && hour > 12 -> labels.add(pmHourMinuteLabel(hour, minute))
            hour > 12 -> labels.add(pmHourLabel(hour))
            else -> labels.add(hourLabel(hour))
        }
    }

    private fun hourMinuteLabel(hour: Int, minute: Int): String {
        // Hour 0 with a nonzero minute is shown as 12, so (0, 15) gives 12:15/11:15c.
        val displayHour = if (hour == 0) 12 else hour
        val mm = minute.toString().padStart(2, '0')
        return "$displayHour:$mm/${displayHour - 1}:${mm}c"
    }

    private fun pmHourMinuteLabel(hour: Int, minute: Int): String {
        // (14, 30) gives 2:30/1:30c; hour 12 never reaches this branch, so noon keeps 12.
        val hourRemainder = hour - 12
        val mm = minute.toString().padStart(2, '0')
        return "$hourRemainder:$mm/${hourRemainder - 1}:${mm}c"
    }

    private fun pmHourLabel(hour: Int): String {
        val hourRemainder = hour - 12
        return "$hourRemainder/${hourRemainder - 1}c"
    }

    private fun hourLabel(hour: Int): String {
        return "$hour/${hour - 1}c"
    }

}
