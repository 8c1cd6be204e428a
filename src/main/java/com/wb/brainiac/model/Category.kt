/*
 * Moshi-mapped pair of a category number and its order.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Category constructor(
    @field:Json(name = "category")
    val category: Int? = null,
    @field:Json(name = "order")
    val order: Int? = null
)
