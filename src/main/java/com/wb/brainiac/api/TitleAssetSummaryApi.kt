package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleAssetSummary
import com.wb.brainiac.model.TitleAssetSummaryV2

/**
 * Title Asset Summary API End point
 */
interface TitleAssetSummaryApi {

    /**
     * Returns a summary object of all asset types and their total counts for a given Title
     * @param titleId - Title's unique ID
     * @return [TitleAssetSummaryV2]
     */
    @GET("title/{titleId}/asset-summary")
    fun findAssetTitleSummaryV2(@Path("titleId") titleId: Long): Single<List<TitleAssetSummaryV2>>

    /**
     * Returns a summary object of all asset types and their total counts for a given Title
     * @param titleId - Title's unique ID
     * @return [TitleAssetSummary]
     */
    @GET("title/{titleId}/asset-summary")
    fun findAssetTitleSummary(@Path("titleId") titleId: Long): Single<List<TitleAssetSummary>>



}
