package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleRelease

/**
 * A release is addressed by its title ID plus its orderInTitle position. getTitlesReleaseByTitleId
 * fetches every release of a title, and getByTitleIdAndOrderInTitle fetches a single one.
 */
interface TitleReleaseApi {

    /**
     * Returns a list of release schedules and their detail records for a given title.
     *
     * @param titleId - Title's unique ID
     * @return List of [TitleRelease]
     */
    @GET("title/{titleId}/release")
    fun getTitlesReleaseByTitleId(@Path("titleId") titleId: Long): Single<List<TitleRelease>>

    //-----------------------Release--------------------------

    /**
     * Returns a title's release record for the given Title ID and order in Title.
     *
     * @param titleId Title's unique ID
     * @param orderInTitle Order in Title
     * @return [TitleRelease]
     */
    @GET("title/{titleId}/release/{orderInTitle}")
    fun getByTitleIdAndOrderInTitle(@Path("titleId") titleId: Long, @Path("orderInTitle") orderInTitle: Int?): Single<TitleRelease>


}
