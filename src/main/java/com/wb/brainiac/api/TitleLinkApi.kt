package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleLink

/**
 * Title links come in two forms: the plain link list and the link/web list for display. Both are
 * keyed by title ID and return TitleLink records.
 */
interface TitleLinkApi {

    // region TitleLink
    /**
     * This endpoint provides a paginated list of title links that are associated with the given Title.
     *
     * @param titleId
     * @return [TitleLink]
     */
    @GET("title/{titleId}/link")
    fun getTitleLinkByTitleid(@Path("titleId") titleId: Long): Single<List<TitleLink>>

    /**
     * This endpoint provides a paginated list of title links that are associated with the given Title to show in Web.
     *
     * @param titleId
     * @return [TitleLink]
     */
    @GET("title/{titleId}/link/web")
    fun getTitleLinkWebByTitleid(@Path("titleId") titleId: Long): Single<List<TitleLink>>
    // endregion



}
