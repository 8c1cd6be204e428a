/*
 * Declares Retrofit calls for auto-suggested search terms, for sharing a title to an email
 * address, and for saving an authenticated link. Each call returns a Single. shareTitle yields the
 * raw Response, so a non-2xx reply arrives as a value rather than as an error, and the caller must
 * check its status code.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.Authenticated
import com.wb.brainiac.model.SearchAutoComplete
import com.wb.brainiac.model.UserEmailAddress

import retrofit2.Response

import okhttp3.ResponseBody

interface WebApi {
    @GET("web/auto-suggest")
    fun getAutoSuggestData(
        @Query("search-term") searchTerm: String?,
        @Query("screener-titles") screenerTitles: Boolean,
        @Query("app-search") appSearch: Boolean
    ): Single<List<SearchAutoComplete?>>

    @POST("web/share-title/{title-id}")
    fun shareTitle(@Path("title-id") titleId: Long, @Body userEmailAddress: UserEmailAddress?): Single<Response<ResponseBody?>>

    @POST("web/authenticated-link")
    fun saveAuthenticatedLink(@Body authenticated: Authenticated?): Single<Authenticated>
}
