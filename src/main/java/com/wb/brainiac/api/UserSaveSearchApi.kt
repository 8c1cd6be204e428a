/*
 * Handles saved searches under user/{userId}/saved-search. A POST to the collection creates one,
 * while GET, PUT and DELETE address a single search by save-search-id. A separate POST shares a
 * search with the email address in its body.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.UserEmailAddress
import com.wb.brainiac.model.UserSaveSearch

import retrofit2.Response



interface UserSaveSearchApi {

    @GET("user/{userId}/saved-search/{save-search-id}")
    fun getUserSaveSearchBySaveSearchAndUserId(
        @Path("userId") userId: Long,
        @Path("save-search-id") saveSearchId: Long
    ): Single<UserSaveSearch>

    @PUT("user/{userId}/saved-search/{save-search-id}")
    fun update(
        @Path("userId") userId: Long,
        @Path("save-search-id") saveSearchId: Long,
        @Body userSaveSearch: UserSaveSearch?
    ): Single<UserSaveSearch>

    @POST("user/{userId}/saved-search")
    fun save(
        @Path("userId") userId: Long,
        @Body userSaveSearch: UserSaveSearch?
    ): Single<UserSaveSearch>

    /**
     * Returns only the HTTP status through Response<Unit>. A null userEmailAddress fails the
     * request as a null body.
     */
    @POST("user/{userId}/saved-search/{save-search-id}/share")
    fun shareUserSaveSearch(
        @Path("userId") userId: Long,
        @Path("save-search-id") saveSearchId: Long,
        @Body userEmailAddress: UserEmailAddress?
    ): Single<Response<Unit>>

    /**
     * Response<Unit> means a failed delete still emits, so the caller must check isSuccessful.
     */
    @DELETE("user/{userId}/saved-search/{save-search-id}")
    fun deleteUserSaveSearch(
        @Path("userId") userId: Long,
        @Path("save-search-id") saveSearchId: Long
    ): Single<Response<Unit>>
}
