/*
 * Describes a user account as read from and written to JSON with Moshi. Each constructor property
 * is bound to the JSON key of the same name, and every property is nullable with a null default,
 * so a missing key leaves that field null. The two nested enums hold the allowed status and type
 * values, and the status enum also carries a string adapter.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

/**
 * Both list properties can be null, and so can any element inside them, so callers must check at
 * both levels.
 */
data class BrowseUser(

 @Json(name = "accountStatus")
 val accountStatus: AccountStatusEnum? = null,

 @Json(name = "accountType")
 val accountType: AccountTypeEnum? = null,

 @Json(name = "address")
 val address: String? = null,

 @Json(name = "address2")
 val address2: String? = null,

 @Json(name = "applicantStatus")
 val applicantStatus: Boolean? = null,

 @Json(name = "applicationDate")
 val applicationDate: Date? = null,

 @Json(name = "city")
 val city: String? = null,

 @Json(name = "clientRepGroups")
 val clientRepGroups: List<ClientRepGroup?>? = null,

 @Json(name = "cmsAdminUserId")
 val cmsAdminUserId: Long? = null,

 @Json(name = "company")
 val company: String? = null,

 @Json(name = "contact")
 val contact: Long? = null,

 @Json(name = "country")
 val country: String? = null,

 @Json(name = "createdDate")
 val createdDate: Date? = null,

 @Json(name = "dayPhone")
 val dayPhone: String? = null,

 @Json(name = "deniedCMSAdminUserId")
 val deniedCMSAdminUserId: Long? = null,

 @Json(name = "deniedComments")
 val deniedComments: String? = null,

 @Json(name = "deniedRepUserId")
 val deniedRepUserId: Long? = null,

 @Json(name = "email")
 val email: String? = null,

 @Json(name = "eveningPhone")
 val eveningPhone: String? = null,

 @Json(name = "expirationDate")
 val expirationDate: Date? = null,

 @Json(name = "fax")
 val fax: String? = null,

 @Json(name = "fullName")
 val fullName: String? = null,

 @Json(name = "id")
 val id: Long? = null,

 @Json(name = "jobTitle")
 val jobTitle: String? = null,

 @Json(name = "lastName")
 val lastName: String? = null,

 @Json(name = "middleName")
 val middleName: String? = null,

 @Json(name = "name")
 val name: String? = null,

 @Json(name = "repUserId")
 val repUserId: Long? = null,

 @Json(name = "requestAdditionalSecurity")
 val requestAdditionalSecurity: String? = null,

 @Json(name = "responsibility")
 val responsibility: String? = null,

 @Json(name = "securityItems")
 val securityItems: List<SecurityItem?>? = null,

 @Json(name = "state")
 val state: String? = null,

 @Json(name = "updatedDate")
 val updatedDate: Date? = null,

 @Json(name = "userActive")
 val userActive: Boolean? = null,

 @Json(name = "webAddress")
 val webAddress: String? = null,

 @Json(name = "zipCode")
 val zipCode: String? = null,
) {
 // Every @Json name here matches its constant's name, so the string on the wire equals the Kotlin
 // name.
 enum class AccountStatusEnum {
  @Json(name = "NEEDS_REVIEW")
  NEEDS_REVIEW,

  @Json(name = "REJECTED")
  REJECTED,

  @Json(name = "DENIED")
  DENIED,

  @Json(name = "PRE_APPROVED")
  PRE_APPROVED,

  @Json(name = "APPROVED")
  APPROVED,

  @Json(name = "PRE_VALIDATED")
  PRE_VALIDATED,

  @Json(name = "VALIDATED")
  VALIDATED,

  @Json(name = "PENDING")
  PENDING,

  @Json(name = "ACTIVE")
  ACTIVE,

  @Json(name = "REMOVED")
  REMOVED,

  @Json(name = "TEMP_LOCKED")
  TEMP_LOCKED,

  @Json(name = "TEMPORARY")
  TEMPORARY;

  /**
   * It applies only once added to a Moshi builder. fromJson compares names exactly and is
   * case-sensitive, so "ACTIVE" maps to ACTIVE, while "active" or any unknown string gives null
   * instead of throwing.
   */
  class Adapter {
   @FromJson
   fun fromJson(value: String): AccountStatusEnum? = values().firstOrNull { it.name == value }

   @ToJson
   fun toJson(enum: AccountStatusEnum): String = enum.name
  }
 }

 // This enum declares no adapter of its own, so its strings go through whatever enum handling the
 // Moshi instance uses.
 enum class AccountTypeEnum {
  @Json(name = "UNCLASSIFIED")
  UNCLASSIFIED,

  @Json(name = "PRIORITY")
  PRIORITY,

  @Json(name = "OTHER_CLIENTS")
  OTHER_CLIENTS,

  @Json(name = "INTERNAL")
  INTERNAL,

  @Json(name = "CLIENT_SERVICING")
  CLIENT_SERVICING,

  @Json(name = "TEMPORARY")
  TEMPORARY,
 }
}
