/*
 * Wraps one page of T results, with JSON key results mapped to list, plus size, offset and
 * totalCount.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class SearchResults<out T>(
    @field:Json(name = "results")
    val list: List<T>,

    @field:Json(name = "size")
    val size: Int,

    @field:Json(name = "offset")
    val offset: Int,

    @field:Json(name = "totalCount")
    val totalCount: Int
)
