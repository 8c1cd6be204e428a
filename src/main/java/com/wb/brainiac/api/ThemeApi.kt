package com.wb.brainiac.api

import D9.GET
import D9.Path
import D9.Query
import H7.p_2

import com.wb.brainiac.model.Theme

/**
 * Lookup of themes, either as a list or one by ID.
 */
interface ThemeApi {

    /**
     * startDate and endDate are sent as start-date-updated and end-date-updated. They filter on
     * when a theme was last updated, not on any release date.
     */
    @GET("lookup/theme")
    fun getAllThemes(@Query("start-date-updated") startDate: String?,
                   @Query("end-date-updated") endDate: String?,
                   @Query("offset") offset: Int?,
                   @Query("size") size: Int?): p_2<List<Theme>>

    /**
     * Single theme for the given ID.
     */
    @GET("lookup/theme/{themeId}")
    fun getThemeByThemeId(@Path("themeId") themeId: Long): p_2<Theme>
}
