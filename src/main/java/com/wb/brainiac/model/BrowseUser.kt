package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property is nullable and defaults to null, so an instance may carry any subset of fields,
 * including no id. Both lists may also hold null elements. The generated equals and hashCode
 * compare all of these fields, Dates and lists included.
 */
data class BrowseUser(

 @g_2(name = "accountStatus")
 val accountStatus: AccountStatusEnum? = null,

 @g_2(name = "accountType")
 val accountType: AccountTypeEnum? = null,

 @g_2(name = "address")
 val address: String? = null,

 @g_2(name = "address2")
 val address2: String? = null,

 @g_2(name = "applicantStatus")
 val applicantStatus: Boolean? = null,

 @g_2(name = "applicationDate")
 val applicationDate: Date? = null,

 @g_2(name = "city")
 val city: String? = null,

 @g_2(name = "clientRepGroups")
 val clientRepGroups: List<ClientRepGroup?>? = null,

 @g_2(name = "cmsAdminUserId")
 val cmsAdminUserId: Long? = null,

 @g_2(name = "company")
 val company: String? = null,

 @g_2(name = "contact")
 val contact: Long? = null,

 @g_2(name = "country")
 val country: String? = null,

 @g_2(name = "createdDate")
 val createdDate: Date? = null,

 @g_2(name = "dayPhone")
 val dayPhone: String? = null,

 @g_2(name = "deniedCMSAdminUserId")
 val deniedCMSAdminUserId: Long? = null,

 @g_2(name = "deniedComments")
 val deniedComments: String? = null,

 @g_2(name = "deniedRepUserId")
 val deniedRepUserId: Long? = null,

 @g_2(name = "email")
 val email: String? = null,

 @g_2(name = "eveningPhone")
 val eveningPhone: String? = null,

 @g_2(name = "expirationDate")
 val expirationDate: Date? = null,

 @g_2(name = "fax")
 val fax: String? = null,

 @g_2(name = "fullName")
 val fullName: String? = null,

 @g_2(name = "id")
 val id: Long? = null,

 @g_2(name = "jobTitle")
 val jobTitle: String? = null,

 @g_2(name = "lastName")
 val lastName: String? = null,

 @g_2(name = "middleName")
 val middleName: String? = null,

 @g_2(name = "name")
 val name: String? = null,

 @g_2(name = "repUserId")
 val repUserId: Long? = null,

 @g_2(name = "requestAdditionalSecurity")
 val requestAdditionalSecurity: String? = null,

 @g_2(name = "responsibility")
 val responsibility: String? = null,

 @g_2(name = "securityItems")
 val securityItems: List<SecurityItem?>? = null,

 @g_2(name = "state")
 val state: String? = null,

 @g_2(name = "updatedDate")
 val updatedDate: Date? = null,

 @g_2(name = "userActive")
 val userActive: Boolean? = null,

 @g_2(name = "webAddress")
 val webAddress: String? = null,

 @g_2(name = "zipCode")
 val zipCode: String? = null,
) {
 // Each constant's annotation name is identical to its Kotlin identifier. Keep the two matching if
 // a constant is renamed.
 enum class AccountStatusEnum {
  @g_2(name = "NEEDS_REVIEW")
  NEEDS_REVIEW,

  @g_2(name = "REJECTED")
  REJECTED,

  @g_2(name = "DENIED")
  DENIED,

  @g_2(name = "PRE_APPROVED")
  PRE_APPROVED,

  @g_2(name = "APPROVED")
  APPROVED,

  @g_2(name = "PRE_VALIDATED")
  PRE_VALIDATED,

  @g_2(name = "VALIDATED")
  VALIDATED,

  @g_2(name = "PENDING")
  PENDING,

  @g_2(name = "ACTIVE")
  ACTIVE,

  @g_2(name = "REMOVED")
  REMOVED,

  @g_2(name = "TEMP_LOCKED")
  TEMP_LOCKED,

  @g_2(name = "TEMPORARY")
  TEMPORARY,
 }

 enum class AccountTypeEnum {
  @g_2(name = "UNCLASSIFIED")
  UNCLASSIFIED,

  @g_2(name = "PRIORITY")
  PRIORITY,

  @g_2(name = "OTHER_CLIENTS")
  OTHER_CLIENTS,

  @g_2(name = "INTERNAL")
  INTERNAL,

  @g_2(name = "CLIENT_SERVICING")
  CLIENT_SERVICING,

  /**
   * TEMPORARY also appears in AccountStatusEnum, but the two are separate types. A value of one
   * never equals a value of the other.
   */
  @g_2(name = "TEMPORARY")
  TEMPORARY,
 }
}
