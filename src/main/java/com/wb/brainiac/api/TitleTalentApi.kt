package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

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
    fun getTitleTalentsByTitleId(@Path("title-id") titleId: Long): Single<List<TitleTalent>>

    //endregion

}
