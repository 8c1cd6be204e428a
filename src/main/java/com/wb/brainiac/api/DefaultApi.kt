package com.wb.brainiac.api

import H7.p_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import t8.D_2

interface DefaultApi {
    /**
     * pretty is Boolean?, so null omits it rather than sending false.
     */
    @GET("doc/source")
    @JvmSuppressWildcards
    fun getSource(
            @Query("pretty") pretty: Boolean?
    ): p_2<Response<D_2>>

    /**
     * Wrapped in retrofit2.Response to expose the status code and headers.
     */
    @GET("doc/swagger")
    @JvmSuppressWildcards
    fun getSwagger(): p_2<Response<D_2>>
}
