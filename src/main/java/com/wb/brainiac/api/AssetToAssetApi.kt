/*
 * Fetches the assets linked to one asset as a list, through a single Retrofit GET that returns a
 * cold Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.AssetToAsset

interface AssetToAssetApi {
    @GET("asset/{assetId}/related-asset")
    @JvmSuppressWildcards
    fun getAssetToAssetsByAssetId(
        @Path("assetId") assetId: Long
    ): Single<List<AssetToAsset>>
}
