package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

import com.wb.brainiac.model.TitleToTheme

/**
 * Theme records attached to a title, looked up by title ID.
 */
interface TitleToThemeApi {

    // region TitleToTheme

    /**
     * This endpoint returns a list of title theme records for the given Title ID.
     *
     * @param titleId
     * @return [TitleToTheme]
     */
    @GET("title/{titleId}/theme")
    fun getTitleToThemesByTitleId(@Path("titleId") titleId: Long): p_2<List<TitleToTheme>>
    //endregion

}
