/*
 * Fetches the current user's security items, filtered by permission type and site type. Passing
 * null for either argument drops that filter from the query.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.SecurityItem

interface UserPermissionApi {
    @GET("user/permission")
    fun findSecurityItemsByUserId(
        @Query("permission-type") permissionType: Int?,
        @Query("site-type") siteType: Int?
    ): Single<List<SecurityItem>>
}
