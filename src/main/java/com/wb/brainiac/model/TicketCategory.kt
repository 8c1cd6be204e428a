/*
 * Moshi model for a ticket category. Every property is nullable with a null default, so a JSON key
 * that is absent decodes to null instead of failing.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TicketCategory(
        @field:Json(name = "description") val description: String? = null,
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "id") val id: Int? = null,
        @field:Json(name = "prepopulate_cc") val prepopulateCc: String? = null,
        @field:Json(name = "public") val _public: Boolean? = null,
        @field:Json(name = "time_spent_mandatory") val timeSpentMandatory: Boolean? = null
) {
    /**
     * Each constant carries an Int in serializedValue, but nothing in this class ties it to the id
     * property, so any matching happens elsewhere.
     */
    enum class TicketCategoryIdEnum(val serializedValue: Int) {
        WBTVD_SUPPORT(7),
        FYC_SUPPORT(12),
        UNDEFINED(-1),
    }
}
