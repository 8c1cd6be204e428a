package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * Every property is nullable with a null default, so readers must handle each field being absent.
 */
data class DeliveryNotification (
        @g_2(name = "createdBy") val createdBy: String? = null,
        @g_2(name = "createdDate") val createdDate: Date? = null,
        @g_2(name = "notificationEmail") val notificationEmail: String? = null,
        @g_2(name = "notificationName") val notificationName: String? = null,
        @g_2(name = "notificationNumber") val notificationNumber: Int? = null,
        @g_2(name = "updatedBy") val updatedBy: String? = null,
        @g_2(name = "updatedDate") val updatedDate: Date? = null,
        @g_2(name = "userId") val userId: Long? = null
)
