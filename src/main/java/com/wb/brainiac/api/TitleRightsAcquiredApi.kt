package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.TitleRightsAcquired

/**
 * Companies from which a title's rights were acquired, looked up by title ID through the
 * rights-acquired-from path.
 */
interface TitleRightsAcquiredApi {

    // region Title to companies from which rights were acquired

    /**
     * This endpoint returns a paginated list of companies and their detail records for the given Title ID.
     * TitleTOTitleRightsAcquired
     *
     * @param titleId
     * @return [TitleRightsAcquired]
     */
    @GET("title/{titleId}/rights-acquired-from")
    fun getTitleToCompaniesByTitleId(@Path("titleId") titleId: Long): Single<List<TitleRightsAcquired>>

    //endregion

}
