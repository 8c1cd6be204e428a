/*
 * Holds one permission entry mapped to and from JSON by Moshi, with each property bound to its key
 * through @field:Json on the backing field. Every property is nullable and defaults to null, so a
 * key absent from the payload leaves that property null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class FunctionPermission(
    @field:Json(name = "defaultSelection") val defaultSelection: Boolean? = null,
    @field:Json(name = "displayOrder") val displayOrder: Int? = null,
    @field:Json(name = "filterId") val filterId: Long? = null,
    @field:Json(name = "functionId") val functionId: Long? = null,
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "permissionType") val permissionType: PermissionTypeEnum? = null,
    @field:Json(name = "subFunctionId") val subFunctionId: Long? = null,
    @field:Json(name = "uri") val uri: String? = null,
    @field:Json(name = "uriMethod") val uriMethod: String? = null
) {
    /**
     * Each constant's JSON name equals its own name, so the string sent for permissionType must
     * match one exactly, and Moshi's enum adapter rejects any other value.
     */
    enum class PermissionTypeEnum {
        @Json(name = "NORMAL")
        NORMAL, 
        @Json(name = "LEFT_NAVIGATION")
        LEFT_NAVIGATION, 
        @Json(name = "HEADER_MENU")
        HEADER_MENU, 
        @Json(name = "API")
        API, 
        @Json(name = "BRAINIAC_CMS")
        BRAINIAC_CMS, 
        @Json(name = "WBTVD")
        WBTVD, 
        @Json(name = "FYC")
        FYC
    }
}
