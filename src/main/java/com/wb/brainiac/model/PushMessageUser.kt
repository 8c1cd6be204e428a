package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property defaults to null, so userId, pushMessageId and status may all be absent.
 */
data class PushMessageUser(

  @field:g_2(name = "createdBy")
  val createdBy: String? = null,

  @field:g_2(name = "createdDate")
  val createdDate: Date? = null,

  @field:g_2(name = "pushMessageId")
  val pushMessageId: Long? = null,

  @field:g_2(name = "pushMessageStatus")
  val pushMessageStatus: PushMessageStatusEnum? = null,

  @field:g_2(name = "updatedBy")
  val updatedBy: String? = null,

  @field:g_2(name = "updatedDate")
  val updatedDate: Date? = null,

  @field:g_2(name = "userId")
  val userId: Long? = null
) {

  /**
   * Annotated names repeat the constant names, so renaming a constant leaves its annotated string
   * unchanged.
   */
  enum class PushMessageStatusEnum {
    @g_2(name = "UNREAD")
    UNREAD,

    @g_2(name = "READ")
    READ,

    @g_2(name = "DELETE")
    DELETE
  }
}
