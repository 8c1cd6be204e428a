package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query

import H7.p_2

import com.wb.brainiac.model.SecurityItem

interface UserPermissionApi {
    /**
     * No user id is passed. Null filters are omitted.
     */
    @GET("user/permission")
    fun findSecurityItemsByUserId(
        @Query("permission-type") permissionType: Int?,
        @Query("site-type") siteType: Int?
    ): p_2<List<SecurityItem>>
}
