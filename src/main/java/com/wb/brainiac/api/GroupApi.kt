/*
 * Lists security groups with optional filters, and lists the asset catalogs and title catalogs
 * assigned to one group.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.BrowseGroup
import com.wb.brainiac.model.Group

interface GroupApi {
    /**
     * Nullable filters drop out when null. active is a Boolean?, so null omits the key while false
     * sends active=false. title-catalog-type repeats per non-null value: listOf(1, 3) gives
     * title-catalog-type=1&title-catalog-type=3.
     */
    @GET("security/group")
    @JvmSuppressWildcards
    fun getAllGroups(
            @Query("name") name: String?,
            @Query("category-id") categoryId: Int?,
            @Query("asset-type-id") assetTypeId: Int?,
            @Query("title-catalog-type") titleCatalogType: List<Int?>?,
            @Query("offset") offset: Int?,
            @Query("size") size: Int?,
            @Query("active") active: Boolean?
    ): Single<List<BrowseGroup>>

    /**
     * Asset-catalog and title-catalog lookups share the {groupId} placeholder and both return
     * Group lists, differing only in the last path segment.
     */
    @GET("security/group/{groupId}/asset-catalog")
    @JvmSuppressWildcards
    fun getAllAssetGroupsByUserGroupId(
        @Path("groupId") groupId: Long
    ): Single<List<Group>>

    @GET("security/group/{groupId}/title-catalog")
    @JvmSuppressWildcards
    fun getAllTitleGroupsByUserGroupId(
        @Path("groupId") groupId: Long
    ): Single<List<Group>>
}
