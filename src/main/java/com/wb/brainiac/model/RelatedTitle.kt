package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Only childRelationWithParent is optional. Both ids, the order, the relationship type and
 * updatedDate must be given at construction.
 */
data class RelatedTitle(

  @field:g_2(name = "childRelationWithParent")
  val childRelationWithParent: String? = null,

  @field:g_2(name = "childTitleId")
  val childTitleId: Long,

  @field:g_2(name = "orderWithinParent")
  val orderWithinParent: Int,

  @field:g_2(name = "parentTitleId")
  val parentTitleId: Long,

  @field:g_2(name = "relationshipType")
  val relationshipType: SeasonTitleSummary.RelationshipTypeEnum,

  @field:g_2(name = "updatedDate")
  val updatedDate: Date
)
