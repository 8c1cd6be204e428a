/*
 * Fetches the list of validation records for one user id.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.UserValidation

interface UserValidationApi {
    @GET("user/validation/{userId}")
    fun getUserAccountValidation(@Path("userId") userId: Long): Single<List<UserValidation>>
}
