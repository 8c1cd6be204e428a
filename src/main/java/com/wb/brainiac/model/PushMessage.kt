/*
 * Moshi-mapped JSON model of a push message: title, body, a free-form data string, scheduling and
 * audit dates, and the per-user delivery records held as PushMessageUser entries.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class PushMessage(

  @field:Json(name = "createdBy")
  val createdBy: String? = null,

  @field:Json(name = "createdDate")
  val createdDate: Date? = null,

  @field:Json(name = "data")
  val data: String? = null,

  @field:Json(name = "id")
  val id: Long? = null,

  @field:Json(name = "messageBody")
  val messageBody: String? = null,

  @field:Json(name = "messageTitle")
  val messageTitle: String? = null,

  @field:Json(name = "pushMessageUsers")
  val pushMessageUsers: List<PushMessageUser>? = null,

  @field:Json(name = "sendAtDateTime")
  val sendAtDateTime: Date? = null,

  @field:Json(name = "sendImmediate")
  val sendImmediate: Int? = null,

  @field:Json(name = "sentDate")
  val sentDate: Date? = null,

  @field:Json(name = "updatedBy")
  val updatedBy: String? = null,

  @field:Json(name = "updatedDate")
  val updatedDate: Date? = null
)
