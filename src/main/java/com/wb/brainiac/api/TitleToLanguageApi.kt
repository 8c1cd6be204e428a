package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

import com.wb.brainiac.model.TitleToLanguage

/**
 * Language tracks of a title, looked up by title ID.
 */
interface TitleToLanguageApi {

    /**
     * Provides a paginated list of title language tracks and their details.
     *
     * @param titleId
     * @return [TitleToLanguage]
     */
    @GET("title/{titleId}/language")
    fun getTitleToLanguagesByTitleId(@Path("titleId") titleId: Long): p_2<List<TitleToLanguage>>


}
