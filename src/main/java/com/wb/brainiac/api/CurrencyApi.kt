/*
 * Reads currencies from the lookup service, as a paged list or as one entry by id.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.Currency

interface CurrencyApi {
    /**
     * offset and size are dropped when null, so (null, null) requests bare lookup/currency.
     */
    @GET("lookup/currency")
    @JvmSuppressWildcards
    fun getAllCurrencies(
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Single<List<Currency>>

    @GET("lookup/currency/{id}")
    @JvmSuppressWildcards
    fun getCurrencyById(
        @Path("id") id: Long
    ): Single<Currency>
}
