package com.wb.brainiac.model

import serialization.FieldName

/**
 * Both fields default to null, so AssetFacetsCount() yields an all-null instance; count is a Long.
 */
data class AssetFacetsCount(
    @field:FieldName(name = "contentType")
    val contentType: Int? = null,
    @field:FieldName(name = "count")
    val count: Long? = null
)
