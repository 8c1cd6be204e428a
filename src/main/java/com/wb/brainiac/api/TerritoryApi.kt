/*
 * Reads territory lookups, either one page of the full list or one record by ID.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.Territory

interface TerritoryApi {

    /**
     * Retrofit omits a null offset or size from the query.
     */
    @GET("lookup/territory")
    fun getAllTerritory(@Query("offset") offset: Int?,
                      @Query("size") size: Int?): Single<List<Territory>>

    @GET("lookup/territory/{territoryId}")
    fun getTerritoryByTerritoryId(@Path("territoryId") territoryId: Long): Single<Territory>
}
