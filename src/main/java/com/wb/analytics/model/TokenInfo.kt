/*
 * Carries a token's partner id, user id and exp value; expToDate turns exp into a Date through
 * DateUtils.
 */
package com.wb.analytics.model

import com.wb.analytics.DateUtils
import java.util.Date

data class TokenInfo(
    val partnerId: String,
    val exp: Long,
    val userId: Long
) {
    fun expToDate(): Date {
        return DateUtils.epochToCalendar(exp).time
    }
}
