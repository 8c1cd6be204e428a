/*
 * Moshi-mapped model of a ticket custom field, where each JSON key maps to a nullable property
 * that defaults to null, plus a table of known field ids and their integer values.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class CustomFieldTicket (
        @Json(name = "name") val name: String?  = null,
        @Json(name = "value") val value: String?  = null,
        @Json(name = "valueId") val valueId: String?  = null,
        @Json(name = "type") val type: String?  = null,
        @Json(name = "id") val id: Int?  = null,
        @field:Json(name = "visible_to_staff_only") val visibleToStaffOnly: Boolean?  = null,
        @field:Json(name = "compulsory_on_complete") val compulsoryOnComplete: Boolean?  = null
) {

    /**
     * Moshi's enum adapter writes these constants by name rather than by serializedValue, so
     * matching an Int id against them has to compare serializedValue; UNDEFINED carries -1.
     */
    enum class CustomFieldTicketIdEnum(val serializedValue: Int) {
        SUPPORT_TOPIC(9),
        FYC_SUPPORT_TOPIC(108),
        EMAIL(13),
        FIRST_NAME(14),
        LAST_NAME(15),
        DEVICE_TYPE(10),
        OS_VERSION(16),
        APP_VERSION(17),
        FYC_APP_VERSION(109),
        UNDEFINED(-1)
    }
}
