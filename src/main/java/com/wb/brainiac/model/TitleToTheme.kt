/*
 * Pairs a title id with a theme id; both are nullable and default to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TitleToTheme constructor(
  @field:Json(name = "titleId")
  val titleId: Long? = null,
  @field:Json(name = "themeId")
  val themeId: Long? = null
)
