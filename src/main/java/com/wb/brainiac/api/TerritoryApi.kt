package com.wb.brainiac.api

import D9.GET
import D9.Path
import D9.Query
import H7.p_2

import com.wb.brainiac.model.Territory

/**
 * Lookup of territories, either as a list or one by ID.
 */
interface TerritoryApi {

    /**
     * Paged list: offset picks the starting point and size sets the page length.
     */
    @GET("lookup/territory")
    fun getAllTerritory(@Query("offset") offset: Int?,
                      @Query("size") size: Int?): p_2<List<Territory>>

    /**
     * Single territory for the given ID.
     */
    @GET("lookup/territory/{territoryId}")
    fun getTerritoryByTerritoryId(@Path("territoryId") territoryId: Long): p_2<Territory>
}
