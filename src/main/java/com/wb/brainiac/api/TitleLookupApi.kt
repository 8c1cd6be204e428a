package com.wb.brainiac.api

import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleAspectRatio
import com.wb.brainiac.model.TitleAudioType
import com.wb.brainiac.model.TitleOriginalSource
import com.wb.brainiac.model.TitleSourceMaster
import com.wb.brainiac.model.TitleStandard

/**
 * Lookup lists used to describe titles: audio types, original sources, source masters, standards
 * and aspect ratios. None of these calls takes offset, size or any other argument. Each one is a
 * plain GET of its lookup path.
 */
interface TitleLookupApi {

    // region Title Lookup

    /**
     * Fetches a paginated list of title audio types from the API
     *
     * @return a list of [TitleAudioType]
     */
    @GET("title/lookup/audio")
    fun getAllAudioTypes(): Single<List<TitleAudioType>>

    /**
     * Fetches a paginated list of title original sources from the API
     *
     * @return a list of [TitleOriginalSource]
     */
    @GET("title/lookup/original-source")
    fun getAllOriginalSourceList(): Single<List<TitleOriginalSource>>

    /**
     * Fetches a paginated list of title source master types from the API
     *
     * @return a list of [TitleSourceMaster]
     */
    @GET("title/lookup/source-master")
    fun getAllSourceMasterList(): Single<List<TitleSourceMaster>>

    /**
     * Fetches a paginated list of title duplication standards from the API
     *
     * @return a list of [TitleStandard]
     */
    @GET("title/lookup/standard")
    fun getAllStandardList(): Single<List<TitleStandard>>

    /**
     * Fetches a paginated list of title aspect ratios from the API
     *
     * @return a list of [TitleAspectRatio]
     */
    @GET("title/lookup/aspect-ratio")
    fun getAllTitleAspectRatio(): Single<List<TitleAspectRatio>>
    //endregion


}
