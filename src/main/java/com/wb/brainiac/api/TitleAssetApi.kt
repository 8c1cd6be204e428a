package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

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
    fun findAssetToTitleByTitleId(@Path("titleId") titleId: Long): p_2<List<AssetToTitle>>



}
