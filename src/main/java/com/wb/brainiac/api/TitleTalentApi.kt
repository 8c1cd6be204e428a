package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

import com.wb.brainiac.model.TitleTalent

interface TitleTalentApi {

    // region TitleToTalent
    /**
     * This endpoint returns title's unique Talent record for the given Title ID.
     *
     * @param titleId
     * @return [TitleTalent]
     */
    @GET("title/{title-id}/talent")
    fun getTitleTalentsByTitleId(@Path("title-id") titleId: Long): p_2<List<TitleTalent>>

    //endregion

}
