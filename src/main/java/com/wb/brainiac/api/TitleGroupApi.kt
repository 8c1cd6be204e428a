package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.Group

interface TitleGroupApi {

    //--------------TitleToCatalog--------------------------
    /**
     * This endpoint returns the associated groups (in the broad sense of catalog-like groups, things like catalogs, channel properties, etc.) for the title.
     *
     * @param titleId
     * @return [Group]
     */
    @GET("title/{title-id}/catalog")
    fun getAllGroupsByTitleId(@Path("title-id") titleId: Long): Single<List<Group>>

}
