/*
 * Retrofit endpoint that queries check with an access key and an output format, returning an
 * IPStack result.
 */
package com.wb.ipstack.api

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.ipstack.model.IPStack

interface IPStackApi {

    @GET("check?")
    fun getIPAndCountryCode(@Query ("access_key") access_key : String, @Query("output") output : String): Single<IPStack>
}
