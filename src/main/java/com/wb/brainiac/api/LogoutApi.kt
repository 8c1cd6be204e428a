/*
 * Declares the logout call, which sends the given token verbatim as the Authorization header.
 */
package com.wb.brainiac.api

import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single
import retrofit2.Response


interface LogoutApi {

    @POST("logout")
    fun logout(@Header("Authorization") token: String): Single<Response<Unit>>
}
