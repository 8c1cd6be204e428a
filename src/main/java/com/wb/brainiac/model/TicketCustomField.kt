package com.wb.brainiac.model

import json.FieldName

/**
 * These JSON keys are camelCase, unlike the snake_case keys in the other models. The FieldName
 * strings must match the payload exactly. dependsOnChoice is typed Any?, so its shape is not fixed
 * here.
 */
data class TicketCustomField(
        @field:FieldName(name = "name") val name: String? = null,
        @field:FieldName(name = "dependsOnChoice") val dependsOnChoice: Any? = null,
        @field:FieldName(name = "required") val required: Boolean? = null,
        @field:FieldName(name = "compulsoryOnCompleted") val compulsoryOnCompleted: Boolean? = null,
        @field:FieldName(name = "choices") val choices: List<Choice>? = null,
        @field:FieldName(name = "type") val type: String? = null,
        @field:FieldName(name = "id") val id: Int? = null,
        @field:FieldName(name = "categories") val categories: List<Category>? = null,
        @field:FieldName(name = "visibleToStaffOnly") val visibleToStaffOnly: Boolean? = null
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
