package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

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
    fun getTitleLinkByTitleid(@Path("titleId") titleId: Long): p_2<List<TitleLink>>

    /**
     * This endpoint provides a paginated list of title links that are associated with the given Title to show in Web.
     *
     * @param titleId
     * @return [TitleLink]
     */
    @GET("title/{titleId}/link/web")
    fun getTitleLinkWebByTitleid(@Path("titleId") titleId: Long): p_2<List<TitleLink>>
    // endregion



}
