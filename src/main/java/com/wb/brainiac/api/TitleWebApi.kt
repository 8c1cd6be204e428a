/*
 * Declares the Retrofit GET calls for title searches and episode searches. Each Kotlin argument
 * becomes one query parameter, and Retrofit leaves out null query values, so a caller narrows a
 * search just by the filters it passes. A list argument repeats its key once per element, so genre
 * = listOf("a", "b") is sent as genre=a&genre=b. The episode search returns only the HTTP response
 * and throws its body away, while the title search parses a page of results.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults

import retrofit2.Response



/**
 * These paths have no leading slash, so Retrofit resolves them under the base URL's own path
 * rather than at the host root.
 */
interface TitleWebApi {

    /**
     * No argument has a default, so callers must pass every one, using null for filters they don't
     * need. scripted, unscripted and download are non-null, so they are sent as true or false on
     * every request. category takes a single Int here, while the title search takes a list. The
     * Response<Unit> result succeeds for any HTTP status and discards the body, so the caller must
     * check isSuccessful and gets no result rows.
     */
    @GET("title/web/episode")
    fun searchWBTVDEpisode(
        @Query("mpm-number") mpmNumber: List<String>?,
        @Query("year") year: Int?,
        @Query("title") title: String?,
        @Query("start-date-created") startDateCreated: String?,
        @Query("end-date-created") endDateCreated: String?,
        @Query("time-frame") timeFrame: String?,
        @Query("start-release-date") startReleaseDate: String?,
        @Query("end-release-date") endReleaseDate: String?,
        @Query("operator") operator: String?,
        @Query("sort-direction") sortDirection: String?,
        @Query("start-date-updated") startDateUpdated: String?,
        @Query("end-date-updated") endDateUpdated: String?,
        @Query("genre") genre: List<String>?,
        @Query("genre-operator") genreOperator: String?,
        @Query("genre-not") genreNot: Boolean?,
        @Query("theme") theme: List<String>?,
        @Query("theme-operator") themeOperator: String?,
        @Query("country") country: List<String>?,
        @Query("start-box-office") startBoxOffice: Int?,
        @Query("end-box-office") endBoxOffice: Int?,
        @Query("language") language: List<String>?,
        @Query("language-operator") languageOperator: String?,
        @Query("talent") talent: List<String>?,
        @Query("talent-operator") talentOperator: String?,
        @Query("standard-id") standardId: List<Long>?,
        @Query("standard-id-operator") standardIdOperator: String?,
        @Query("scripted") scripted: Boolean,
        @Query("unscripted") unscripted: Boolean,
        @Query("title-catalog") titleCatalog: List<String>?,
        @Query("download") download: Boolean,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("category") category: Int?,
        @Query("sort-field-name") sortFieldName: String?,
        @Query("active") active: String?,
        @Query("action-type") actionType: Int?,
        @Query("made-for") madeFor: List<Int>?
    ): Single<Response<Unit>>

    /**
     * Every argument defaults to null, so callers pass only named filters. For example,
     * searchWBTVDTitles(title = "x", size = 20) sends only title=x&size=20, in declaration order.
     * Unlike the episode search, a non-2xx reply makes the Single fail with an HttpException
     * instead of emitting SearchResults.
     */
    @GET("title/web/title")
    fun searchWBTVDTitles(
        @Query("mpm-number") mpmNumber: List<String>? = null,
        @Query("decade") decade: List<String>? = null,
        @Query("year") year: Int? = null,
        @Query("title") title: String? = null,
        @Query("start-date-created") startDateCreated: String? = null,
        @Query("end-date-created") endDateCreated: String? = null,
        @Query("time-frame") timeFrame: String? = null,
        @Query("start-release-date") startReleaseDate: String? = null,
        @Query("end-release-date") endReleaseDate: String? = null,
        @Query("operator") operator: String? = null,
        @Query("sort-direction") sortDirection: String? = null,
        @Query("start-date-updated") startDateUpdated: String? = null,
        @Query("end-date-updated") endDateUpdated: String? = null,
        @Query("genre") genre: List<String>? = null,
        @Query("genre-operator") genreOperator: String? = null,
        @Query("genre-not") genreNot: Boolean? = null,
        @Query("theme") theme: List<String>? = null,
        @Query("theme-operator") themeOperator: String? = null,
        @Query("country") country: List<String>? = null,
        @Query("start-box-office") startBoxOffice: Int? = null,
        @Query("end-box-office") endBoxOffice: Int? = null,
        @Query("language") language: List<String>? = null,
        @Query("language-operator") languageOperator: String? = null,
        @Query("talent") talent: List<String>? = null,
        @Query("talent-operator") talentOperator: String? = null,
        @Query("standard-id") standardId: List<Long>? = null,
        @Query("standard-id-operator") standardIdOperator: String? = null,
        @Query("scripted") scripted: Boolean? = null,
        @Query("unscripted") unscripted: Boolean? = null,
        @Query("screener-titles") screenerTitles: Boolean? = null,
        @Query("title-catalog") titleCatalog: List<String>? = null,
        @Query("new") new: Boolean? = null,
        @Query("returning") returning: Boolean? = null,
        @Query("library") library: Boolean? = null,
        @Query("download") download: Boolean? = null,
        @Query("title-id") titleId: List<Long>? = null,
        @Query("offset") offset: Int? = null,
        @Query("size") size: Int? = null,
        @Query("category") category: List<Int>? = null,
        @Query("sort-field-name") sortFieldName: String? = null,
        @Query("active") active: String? = null,
        @Query("action-type") actionType: Int? = null,
        @Query("made-for") madeFor: List<Int>? = null,
        @Query("subscription-content-type") subscriptionContentType: List<Int>? = null
    ): Single<SearchResults<BrowseTitle>>
}
