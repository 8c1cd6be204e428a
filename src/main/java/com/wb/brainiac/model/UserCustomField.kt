package com.wb.brainiac.model

import json.FieldName

/**
 * dependsOnChoice is typed Any?, so its shape goes unchecked here; callers must inspect it at
 * runtime before use.
 */
data class UserCustomField(
    @FieldName(name = "name") val name: kotlin.String? = null,
    @FieldName(name = "dependsOnChoice") val dependsOnChoice: Any? = null,
    @FieldName(name = "required") val required: kotlin.Boolean? = null,
    @FieldName(name = "id") val id: Int? = null,
    @FieldName(name = "choices") val choices: List<Choice>? = null,
    @FieldName(name = "type") val type: kotlin.String? = null,
    @FieldName(name = "order") val order: Int? = null,
    @FieldName(name = "visibleToStaffOnly") val visibleToStaffOnly: kotlin.Boolean? = null,
)
