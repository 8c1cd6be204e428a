/*
 * Declares Retrofit lookups for image types: a paged list and a single type by id.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.ImageType

interface ImageTypeApi {

    /**
     * A null offset or size is left out of the URL entirely.
     */
    @GET("lookup/image-type")
    fun getAllImageTypes(@Query("offset") offset: Int?, @Query("size") size: Int?): Single<List<ImageType>>

    @GET("lookup/image-type/{imageTypeId}")
    fun getImageTypeByImageTypeId(@Path("imageTypeId") imageTypeId: Long): Single<ImageType>
}
