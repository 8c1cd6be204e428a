package com.wb.brainiac.api

import D9.GET
import H7.p_2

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
    fun getAllAudioTypes(): p_2<List<TitleAudioType>>

    /**
     * Fetches a paginated list of title original sources from the API
     *
     * @return a list of [TitleOriginalSource]
     */
    @GET("title/lookup/original-source")
    fun getAllOriginalSourceList(): p_2<List<TitleOriginalSource>>

    /**
     * Fetches a paginated list of title source master types from the API
     *
     * @return a list of [TitleSourceMaster]
     */
    @GET("title/lookup/source-master")
    fun getAllSourceMasterList(): p_2<List<TitleSourceMaster>>

    /**
     * Fetches a paginated list of title duplication standards from the API
     *
     * @return a list of [TitleStandard]
     */
    @GET("title/lookup/standard")
    fun getAllStandardList(): p_2<List<TitleStandard>>

    /**
     * Fetches a paginated list of title aspect ratios from the API
     *
     * @return a list of [TitleAspectRatio]
     */
    @GET("title/lookup/aspect-ratio")
    fun getAllTitleAspectRatio(): p_2<List<TitleAspectRatio>>
    //endregion


}
