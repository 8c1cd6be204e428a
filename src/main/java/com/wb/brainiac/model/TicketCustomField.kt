package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * These JSON keys are camelCase, unlike the snake_case keys in the other models. The Json
 * strings must match the payload exactly. dependsOnChoice is typed Any?, so its shape is not fixed
 * here.
 */
data class TicketCustomField(
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "dependsOnChoice") val dependsOnChoice: Any? = null,
        @field:Json(name = "required") val required: Boolean? = null,
        @field:Json(name = "compulsoryOnCompleted") val compulsoryOnCompleted: Boolean? = null,
        @field:Json(name = "choices") val choices: List<Choice>? = null,
        @field:Json(name = "type") val type: String? = null,
        @field:Json(name = "id") val id: Int? = null,
        @field:Json(name = "categories") val categories: List<Category>? = null,
        @field:Json(name = "visibleToStaffOnly") val visibleToStaffOnly: Boolean? = null
) {
    /**
     * Entries map to integer ids through serializedValue. UNDEFINED(-1) marks no match.
     */
    enum class TicketCustomFieldIdEnum(val serializedValue: Int) {
        SUPPORT_TOPICS(9),
        FYC_SUPPORT_TOPICS(108),
        UNDEFINED(-1),
    }
}
