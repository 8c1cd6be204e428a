/*
 * Declares a Retrofit lookup of one merchandise asset by id, with an optional order-number query
 * that is dropped when null.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.Merchandise

interface MerchandiseApi {

    @GET("asset/merchandise/{merchandiseId}")
    fun getMerchandiseById(@Path("merchandiseId") merchandiseId: Long, @Query("order-number") orderNumber: Long?): Single<Merchandise>
}
