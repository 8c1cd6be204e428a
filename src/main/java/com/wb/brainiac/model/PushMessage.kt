package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property is nullable and defaults to null, so any subset may be supplied and a no-argument
 * constructor exists. The dates are mutable java.util.Date values, and copy() shares the same
 * instances.
 */
data class PushMessage(

  @field:g_2(name = "createdBy")
  val createdBy: String? = null,

  @field:g_2(name = "createdDate")
  val createdDate: Date? = null,

  @field:g_2(name = "data")
  val data: String? = null,

  @field:g_2(name = "id")
  val id: Long? = null,

  @field:g_2(name = "messageBody")
  val messageBody: String? = null,

  @field:g_2(name = "messageTitle")
  val messageTitle: String? = null,

  @field:g_2(name = "pushMessageUsers")
  val pushMessageUsers: List<PushMessageUser>? = null,

  @field:g_2(name = "sendAtDateTime")
  val sendAtDateTime: Date? = null,

  @field:g_2(name = "sendImmediate")
  val sendImmediate: Int? = null,

  @field:g_2(name = "sentDate")
  val sentDate: Date? = null,

  @field:g_2(name = "updatedBy")
  val updatedBy: String? = null,

  @field:g_2(name = "updatedDate")
  val updatedDate: Date? = null
)
