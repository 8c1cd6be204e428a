/*
 * Declares Retrofit endpoints for action-history records: two POSTs that save a record and return
 * the stored ActionHistory, and a GET that filters by query parameters. Each call returns an
 * RxJava Single, so nothing is sent until it is subscribed.
 */
package com.wb.brainiac.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.ActionHistory

interface ActionHistoryApi {

    @POST("system/action-history")
    fun saveActionHistory(@Body actionHistory: ActionHistory): Single<ActionHistory>

    @POST("system/action-history/web")
    fun saveWebActionHistory(@Body actionHistory: ActionHistory): Single<ActionHistory>

    /**
     * Retrofit omits null query parameters, so null filters are left out, while download is always
     * sent.
     */
    @GET("system/action-history")
    fun getActionHistoryByParameters(
            @Query("actor") actor: String?,
            @Query("action-object") actionObject: String?,
            @Query("type") type: String?,
            @Query("download") download: Boolean,
            @Query("object-id") objectId: String?,
            @Query("start-action-date") startActionDate: String?,
            @Query("end-action-date") endActionDate: String?,
            @Query("offset") offset: Int?,
            @Query("size") size: Int?
    ): Single<List<ActionHistory>>
}
