/*
 * Moshi-mapped JSON model linking one push message to one user by their ids, with a delivery
 * status and audit fields; every property is nullable and defaults to null.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class PushMessageUser(

  @field:Json(name = "createdBy")
  val createdBy: String? = null,

  @field:Json(name = "createdDate")
  val createdDate: Date? = null,

  @field:Json(name = "pushMessageId")
  val pushMessageId: Long? = null,

  @field:Json(name = "pushMessageStatus")
  val pushMessageStatus: PushMessageStatusEnum? = null,

  @field:Json(name = "updatedBy")
  val updatedBy: String? = null,

  @field:Json(name = "updatedDate")
  val updatedDate: Date? = null,

  @field:Json(name = "userId")
  val userId: Long? = null
) {

  /**
   * Status values are read and written as the exact strings UNREAD, READ and DELETE; any other
   * string in the JSON fails enum parsing.
   */
  enum class PushMessageStatusEnum {
    @Json(name = "UNREAD")
    UNREAD,

    @Json(name = "READ")
    READ,

    @Json(name = "DELETE")
    DELETE
  }
}
