package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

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
    fun getTitleToLanguagesByTitleId(@Path("titleId") titleId: Long): Single<List<TitleToLanguage>>


}
