package com.wb.brainiac.api

import H7.p_2
import retrofit2.Response
import retrofit2.http.POST
import t8.D_2

interface HeartBeatApi {
    /**
     * POST with no body or parameters. The Response wrapper exposes the status code.
     */
    @POST("heartbeat")
    fun post(): p_2<Response<D_2>>
}
