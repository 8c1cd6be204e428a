/*
 * Fetches the title links of one asset as a list, through one Retrofit GET returning a Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.AssetToTitle

interface AssetToTitleApi {
    @GET("asset/{assetId}/title")
    @JvmSuppressWildcards
    fun getAssetToTitlesByAssetId(
        @Path("assetId") assetId: Long
    ): Single<List<AssetToTitle>>
}
