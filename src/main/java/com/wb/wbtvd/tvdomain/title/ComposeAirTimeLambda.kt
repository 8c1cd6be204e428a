/*
 * Appends a compact label for a 24-hour air time to the shared list, converting the hour to
 * 12-hour form. The result is the list's add result, or Unit for midnight, which adds nothing.
 */
package com.wb.wbtvd.tvdomain.title

/**
 * Utility Function to get the shortened version of the air time
 * out of a 24 hour time.
 *
 * @param timeArray MutableList<String>
 */

internal class ComposeAirTimeLambda(private val timeArray: MutableList<String>) :
    (Int, Int) -> Any {

    override fun invoke(airHour: Int, airMinute: Int): Any {
        return when {
            airHour == 0 && airMinute == 0 -> Unit
            // Hour 0 is shown as 12, so 0:30 gives "12:30/11:30c" and 9:05 gives "9:05/8:05c".
            airMinute != 0 && airHour <= 12 -> (if (airHour == 0) 12 else airHour).let { hour -> timeArray.add(
                """$hour:${airMinute.toString().padStart(2, '0')}/${hour - 1}:${airMinute.toString().padStart(2, '0')}c"""
            ) }
            // For example, 14:05 gives "2:05/1:05c".
            airMinute != 0 && airHour > 12 -> timeArray.add(
                """${airHour - 12}:${airMinute.toString().padStart(2, '0')}/${airHour - 13}:${airMinute.toString().padStart(2, '0')}c"""
            )
            // On the hour, 13:00 gives "1/0c", while the else branch turns 9:00 into "9/8c".
            airHour > 12 -> timeArray.add(
                """${airHour - 12}/${airHour - 13}c"""
            )
            else -> timeArray.add(
                """$airHour/${airHour - 1}c"""
            )
        }
    }

}
