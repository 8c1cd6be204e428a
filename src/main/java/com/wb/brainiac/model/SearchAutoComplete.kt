/*
 * Holds one autocomplete suggestion from a search, mapped from JSON by Moshi through @field:Json
 * on each constructor property.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Display text comes with optional talentAkaId, talentId and titleId values; all fields default to
 * null, and titleReleaseDate stays a String rather than a Date.
 */
data class SearchAutoComplete(@field:Json(name = "displayName")
                              val displayName: String? = null,

                              @field:Json(name = "displayValue")
                              val displayValue: String? = null,

                              @field:Json(name = "talentAkaId")
                              val talentAkaId: Long? = null,

                              @field:Json(name = "talentId")
                              val talentId: Long? = null,

                              @field:Json(name = "titleId")
                              val titleId: Long? = null,

                              @field:Json(name = "titleReleaseDate")
                              val titleReleaseDate: String? = null
)
