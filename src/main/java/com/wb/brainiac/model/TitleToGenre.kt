/*
 * Pairs a title id with a genre id and created and updated dates; every field is nullable and
 * defaults to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class TitleToGenre constructor(
  @field:Json(name = "createdDate")
  val createdDate: Date? = null,
  @field:Json(name = "genreId")
  val genreId: Long? = null,
  @field:Json(name = "titleId")
  val titleId: Long? = null,
  @field:Json(name = "updatedDate")
  val updatedDate: Date? = null
)
