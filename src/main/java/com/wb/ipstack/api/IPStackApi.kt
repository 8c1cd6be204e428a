package com.wb.ipstack.api

import D9.GET
import D9.Query
import H7.Single
import com.wb.ipstack.model.IPStack

interface IPStackApi {

    /**
     * Resolved against the client base URL; both parameters go in the query string.
     */
    @GET("check?")
    fun getIPAndCountryCode(@Query ("access_key") access_key : String, @Query("output") output : String): Single<IPStack>
}
