/*
 * Moshi-mapped record of a named notification email for a user id, with created and updated audit
 * fields; every property is nullable and defaults to null.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class DeliveryNotification (
        @Json(name = "createdBy") val createdBy: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "notificationEmail") val notificationEmail: String? = null,
        @Json(name = "notificationName") val notificationName: String? = null,
        @Json(name = "notificationNumber") val notificationNumber: Int? = null,
        @Json(name = "updatedBy") val updatedBy: String? = null,
        @Json(name = "updatedDate") val updatedDate: Date? = null,
        @Json(name = "userId") val userId: Long? = null
)
