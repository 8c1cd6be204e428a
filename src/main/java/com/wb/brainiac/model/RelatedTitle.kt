/*
 * Moshi-mapped JSON model of one parent-child link between titles, giving the child's position
 * within the parent and a relationship type whose enum is defined in SeasonTitleSummary.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Only childRelationWithParent is nullable with a default; the other five properties are declared
 * non-null without defaults.
 */
data class RelatedTitle(

  @field:Json(name = "childRelationWithParent")
  val childRelationWithParent: String? = null,

  @field:Json(name = "childTitleId")
  val childTitleId: Long,

  @field:Json(name = "orderWithinParent")
  val orderWithinParent: Int,

  @field:Json(name = "parentTitleId")
  val parentTitleId: Long,

  @field:Json(name = "relationshipType")
  val relationshipType: SeasonTitleSummary.RelationshipTypeEnum,

  @field:Json(name = "updatedDate")
  val updatedDate: Date
)
