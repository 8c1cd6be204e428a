package com.wb.brainiac.model

import serialization.FieldName

/**
 * No field has a default, so all four must be supplied. The out modifier makes T covariant.
 */
data class SearchResults<out T>(
    @field:FieldName(name = "results")
    val list: List<T>,

    @field:FieldName(name = "size")
    val size: Int,

    @field:FieldName(name = "offset")
    val offset: Int,

    @field:FieldName(name = "totalCount")
    val totalCount: Int
)
