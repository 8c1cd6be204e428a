/*
 * Retrofit lookup of tape library records by one optional value, emitted as an RxJava Single.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TapeLib

interface TapeLibApi {

    @GET("asset/video/tapelib")
    fun findTapeLib(
        @Query("value")
        value: String?
    ): Single<List<TapeLib>>
}
