/*
 * Declares Retrofit lookups for image assets by id and for batches of image URLs.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.wb.brainiac.model.Image
import com.wb.brainiac.model.ImageURL

interface ImageApi {

    @GET("asset/image/{imageId}")
    fun getImageByImageId(@Path("imageId") imageId: Long, @Query("order-number") orderNumber: Long?): Single<Image>

    /**
     * Sends exactly the same request as getImageByImageId and decodes the same type.
     */
    @GET("asset/image/{imageId}")
    fun getImageByImageIdV2(@Path("imageId") imageId: Long, @Query("order-number") orderNumber: Long?): Single<Image>

    /**
     * Each id becomes its own image-id parameter, so ids 5 and 7 give image-id=5&image-id=7. An
     * empty list adds none.
     */
    @GET("asset/image/url")
    fun getImageURLsByImageId(@Query("image-id") imageId: List<Long>): Single<List<ImageURL>>
}
