/*
 * Moshi model that ties a main function permission id and a permission path to the permission id
 * it requires. Absent keys stay null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class PermissionSummary(

    @Json(name = "mainFuncPermissionId")
    val mainFuncPermissionId: Long? = null,

    @Json(name = "permissionPath")
    val permissionPath: String? = null,

    @Json(name = "requiresFuncPermissionId")
    val requiresFuncPermissionId: Long? = null
)
