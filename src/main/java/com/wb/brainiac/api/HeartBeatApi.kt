/*
 * Sends a bodiless POST to heartbeat and emits the raw Response for any status.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.POST


interface HeartBeatApi {
    @POST("heartbeat")
    fun post(): Single<Response<Unit>>
}
