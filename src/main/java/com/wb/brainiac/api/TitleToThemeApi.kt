package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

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
    fun getTitleToThemesByTitleId(@Path("titleId") titleId: Long): Single<List<TitleToTheme>>
    //endregion

}
