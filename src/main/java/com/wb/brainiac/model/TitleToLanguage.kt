/*
 * Pairs a title id with a language id; both are nullable and default to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TitleToLanguage constructor(
  @field:Json(name = "languageId")
  val languageId: Long? = null,
  @field:Json(name = "titleId")
  val titleId: Long? = null
)
