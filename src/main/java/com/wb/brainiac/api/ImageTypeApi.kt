package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import H7.p_2
import com.wb.brainiac.model.ImageType

interface ImageTypeApi {

    /**
     * A null offset or size is omitted from the query rather than sent as an empty value.
     */
    @GET("lookup/image-type")
    fun getAllImageTypes(@Query("offset") offset: Int?, @Query("size") size: Int?): p_2<List<ImageType>>

    @GET("lookup/image-type/{imageTypeId}")
    fun getImageTypeByImageTypeId(@Path("imageTypeId") imageTypeId: Long): p_2<ImageType>
}
