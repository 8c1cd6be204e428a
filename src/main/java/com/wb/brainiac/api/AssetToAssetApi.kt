package com.wb.brainiac.api

import H7.p_2
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.AssetToAsset

/**
 * Related-asset links for one asset. assetId is URL-encoded into the path.
 */
interface AssetToAssetApi {
    @GET("asset/{assetId}/related-asset")
    @JvmSuppressWildcards
    fun getAssetToAssetsByAssetId(
        @Path("assetId") assetId: Long
    ): p_2<List<AssetToAsset>>
}
