package com.wb.wbtvd.tvdomain.title

/**
 * Utility Function to get the shortened version of the air time
 * out of a 24 hour time.
 *
 * @param timeArray MutableList<String>
 */

internal class ComposeAirTimeLambda(private val timeArray: MutableList<String>) :
    (Int, Int) -> Any {

    /**
     * Returns Unit when both values are zero; otherwise appends one entry and returns add's
     * result. Example: 20, 30 gives "8:30/7:30c".
     */
    override fun invoke(time: Int, time2: Int): Any {
        return when {
            time == 0 && time2 == 0 -> Unit
            time2 != 0 && time <= 12 -> (if (time == 0) 12 else time).let { hour -> timeArray.add(
                """$hour:${time2.toString().padStart(2, '0')}/${hour - 1}:${time2.toString().padStart(2, '0')}c"""
            ) }
            time2 != 0 && time > 12 -> timeArray.add(
                """${time - 12}:${time2.toString().padStart(2, '0')}/${time - 13}:${time2.toString().padStart(2, '0')}c"""
            )
            // Whole hours past noon drop the minutes. Example: 15, 0 gives "3/2c".
            time > 12 -> timeArray.add(
                """${time - 12}/${time - 13}c"""
            )
            else -> timeArray.add(
                """$time/${time - 1}c"""
            )
        }
    }

}
