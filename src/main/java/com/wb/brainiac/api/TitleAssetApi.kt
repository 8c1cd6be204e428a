package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.AssetToTitle

/**
 * Title Asset API End point
 */
interface TitleAssetApi {


    /**
     * Returns all assets attached to a specific Title.
     * @param titleId - title's unique ID
     * @return [AssetToTitle]
     */
    @GET("title/{titleId}/asset")
    fun findAssetToTitleByTitleId(@Path("titleId") titleId: Long): Single<List<AssetToTitle>>



}
