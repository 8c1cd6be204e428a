/*
 * Declares Retrofit lookups for video types: a paged list, where a null offset or size leaves that
 * query parameter out, and a fetch of one type by its id.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.VideoType

interface VideoTypeApi {
    @GET("lookup/video-type")
    fun getAllVideoTypes(@Query("offset") offset: Int?, @Query("size") size: Int?): Single<List<VideoType>>

    @GET("lookup/video-type/{videoTypeId}")
    fun getVideoTypeByVideoTypeId(@Path("videoTypeId") videoTypeId: Long): Single<VideoType>
}
