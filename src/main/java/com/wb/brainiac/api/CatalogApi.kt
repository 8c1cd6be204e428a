/*
 * Lists the members of one catalog by id: assets for an asset catalog and titles for a title
 * catalog.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.BrowseAsset
import com.wb.brainiac.model.Title

interface CatalogApi {
    @GET("security/asset-catalog/{asset-catalog-id}/asset")
    @JvmSuppressWildcards
    fun getAssetsByAssetGroupId(
        @Path("asset-catalog-id") assetCatalogId: Long
    ): Single<List<BrowseAsset>>

    @GET("security/title-catalog/{title-catalog-id}/title")
    @JvmSuppressWildcards
    fun getTitlesByTitleGroupId(
        @Path("title-catalog-id") titleCatalogId: Long
    ): Single<List<Title>>
}
