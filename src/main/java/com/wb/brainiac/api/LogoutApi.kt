package com.wb.brainiac.api

import retrofit2.http.Header
import retrofit2.http.POST
import H7.p_2
import retrofit2.Response
import t8.D_2

interface LogoutApi {

    /**
     * The token is sent as the Authorization value exactly as given, so any scheme prefix must
     * already be part of it.
     */
    @POST("logout")
    fun logout(@Header("Authorization") token: String): p_2<Response<D_2>>
}
