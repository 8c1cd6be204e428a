package com.wb.brainiac.api

import D9.GET
import D9.Path
import H7.p_2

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
    fun getAllGroupsByTitleId(@Path("title-id") titleId: Long): p_2<List<Group>>

}
