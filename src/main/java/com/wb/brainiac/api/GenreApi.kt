/*
 * Reads genres from the lookup service, as a paged list filtered by update dates or as one genre
 * by id.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.Genre

interface GenreApi {
    /**
     * Each filter is omitted when null; the date bounds are passed as plain strings, so their
     * format is whatever the caller supplies.
     */
    @GET("lookup/genre")
    @JvmSuppressWildcards
    fun getAllGenres(
            @Query("start-date-updated") startDateUpdated: String?,
            @Query("end-date-updated") endDateUpdated: String?,
            @Query("offset") offset: Int?,
            @Query("size") size: Int?
    ): Single<List<Genre>>

    @GET("lookup/genre/{genreId}")
    @JvmSuppressWildcards
    fun getGenreByGenreId(
            @Path("genreId") genreId: Long
    ): Single<Genre>
}
