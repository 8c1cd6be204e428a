/*
 * Reads theme lookup records, either a page filtered by an updated-date range or one record by ID.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.Theme

interface ThemeApi {

    /**
     * Retrofit leaves each null argument out of the query string.
     */
    @GET("lookup/theme")
    fun getAllThemes(@Query("start-date-updated") startDate: String?,
                   @Query("end-date-updated") endDate: String?,
                   @Query("offset") offset: Int?,
                   @Query("size") size: Int?): Single<List<Theme>>

    @GET("lookup/theme/{themeId}")
    fun getThemeByThemeId(@Path("themeId") themeId: Long): Single<Theme>
}
