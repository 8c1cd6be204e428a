/*
 * Lists titles linked to one user, filtered by query parameters like those of the title web
 * search. Every argument must be given, but a null value is left out of the query string, so
 * callers pass null for unused filters.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.BrowseTitle

interface UserTitleApi {
    /**
     * mpm-number repeats its key for each list entry, while category here takes a single Int.
     */
    @GET("user/{userId}/title")
    fun getTitlesByUserId(
        @Path("userId") userId: Long,
        @Query("mpm-number") mpmNumber: List<String>?,
        @Query("category") category: Int?,
        @Query("year") year: Int?,
        @Query("title") title: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("operator") operator: String?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("active") active: String?,
        @Query("start-date-updated") startDateUpdated: String?,
        @Query("end-date-updated") endDateUpdated: String?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<BrowseTitle>>
}
