/*
 * Requests the service's doc/source and doc/swagger resources, returning raw Responses whose
 * bodies are discarded.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query


interface DefaultApi {
    /**
     * pretty is nullable: null omits the key, while true or false is sent as written.
     */
    @GET("doc/source")
    @JvmSuppressWildcards
    fun getSource(
            @Query("pretty") pretty: Boolean?
    ): Single<Response<Unit>>

    @GET("doc/swagger")
    @JvmSuppressWildcards
    fun getSwagger(): Single<Response<Unit>>
}
