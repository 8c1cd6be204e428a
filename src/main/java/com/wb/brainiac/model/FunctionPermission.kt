package com.wb.brainiac.model

import p7.g_2

/**
 * Every property is nullable and defaults to null, so callers must handle a missing id or
 * permissionType.
 */
data class FunctionPermission(
    @field:g_2(name = "defaultSelection") val defaultSelection: Boolean? = null,
    @field:g_2(name = "displayOrder") val displayOrder: Int? = null,
    @field:g_2(name = "filterId") val filterId: Long? = null,
    @field:g_2(name = "functionId") val functionId: Long? = null,
    @field:g_2(name = "id") val id: Long? = null,
    @field:g_2(name = "name") val name: String? = null,
    @field:g_2(name = "permissionType") val permissionType: PermissionTypeEnum? = null,
    @field:g_2(name = "subFunctionId") val subFunctionId: Long? = null,
    @field:g_2(name = "uri") val uri: String? = null,
    @field:g_2(name = "uriMethod") val uriMethod: String? = null
) {
    /**
     * Each annotated name repeats its constant's identifier; renaming a constant does not change
     * that string.
     */
    enum class PermissionTypeEnum {
        @g_2(name = "NORMAL")
        NORMAL, 
        @g_2(name = "LEFT_NAVIGATION")
        LEFT_NAVIGATION, 
        @g_2(name = "HEADER_MENU")
        HEADER_MENU, 
        @g_2(name = "API")
        API, 
        @g_2(name = "BRAINIAC_CMS")
        BRAINIAC_CMS, 
        @g_2(name = "WBTVD")
        WBTVD, 
        @g_2(name = "FYC")
        FYC
    }
}
