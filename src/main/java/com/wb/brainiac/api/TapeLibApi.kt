package com.wb.brainiac.api

import D9.GET
import D9.Query
import H7.p_2

import com.wb.brainiac.model.TapeLib

/**
 * Looks up tape library records held against video assets.
 */
interface TapeLibApi {

    /**
     * Matches on the single value query parameter. The result is a list, so several tape library
     * records can come back for one value.
     */
    @GET("asset/video/tapelib")
    fun findTapeLib(
        @Query("value")
        value: String?
    ): p_2<List<TapeLib>>
}
