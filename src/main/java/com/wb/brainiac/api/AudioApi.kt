/*
 * Reads audio asset metadata, downloads an audio file as ModelByte items and looks up video
 * thumbnail URLs, each through one GET returning a Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.wb.brainiac.model.Audio
import com.wb.brainiac.model.ModelByte
import com.wb.brainiac.model.VideoThumbnailURL

interface AudioApi {
    /**
     * Same path and order-number query as getAudioByAudioId; a null orderNumber leaves the query
     * empty, giving bare asset/audio/{audioId}.
     */
    @GET("asset/audio/{audioId}")
    @JvmSuppressWildcards
    fun getAudioByAudioIdV2(
        @Path("audioId") audioId: Long,
        @Query("order-number")
        orderNumber: Long?
    ): Single<Audio>

    @GET("asset/audio/{audioId}")
    @JvmSuppressWildcards
    fun getAudioByAudioId(
        @Path("audioId") audioId: Long,
        @Query("order-number")
        orderNumber: Long?
    ): Single<Audio>
    
    @GET("asset/audio/{audioId}/file")
    @JvmSuppressWildcards
    fun downloadFile1(
            @Path("audioId") audioId: Long
    ): Single<List<ModelByte>>
    
    /**
     * video-id repeats once per non-null id: listOf(1, null, 2) gives video-id=1&video-id=2, and
     * null or an empty list sends no key.
     */
    @GET("asset/video/thumbnailURL")
    @JvmSuppressWildcards
    fun getVideoThumbnailUrls(
        @Query("video-id")
        videoId: List<Long?>?
    ): Single<List<VideoThumbnailURL>>
}
