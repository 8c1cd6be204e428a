/*
 * Declares the Retrofit endpoints for video assets: lookup by id or by a batch of ids, forensic
 * playback URLs, thumbnail and stream URLs, and WebVTT tracks. Each method returns an RxJava
 * Single that emits the decoded body once or an error, and no request is sent until the Single is
 * subscribed.
 */
package com.wb.brainiac.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoForensic
import com.wb.brainiac.model.VideoStream
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.VideoWebVtt

interface VideoApi {
    /**
     * A null orderNumber leaves the order-number query parameter out of the URL.
     */
    @GET("asset/video/{videoId}")
    fun getVideoByVideoId(@Path("videoId") videoId: Long, @Query("order-number") orderNumber: Long?): Single<Video>

    /**
     * A list query sends one video-id parameter per non-null element, so [1, 2] becomes
     * video-id=1&video-id=2.
     */
    @GET("asset/video")
    fun getVideoByVideoIdList(@Query("video-id") videoId: List<Long?>?): Single<List<Video?>>

    @GET("asset/video/forensic/{nextGuardId}")
    fun getNextGuardVideoUrls(@Path("nextGuardId") nextGuardId: String?): Single<VideoForensic>

    @GET("asset/video/{videoId}/forensic-url")
    fun getNextGuardVideoUrlsByVideoId(@Path("videoId") videoId: Long): Single<VideoForensic>

    @GET("asset/video/thumbnailURL")
    fun getVideoThumbnailUrls(@Query("video-id") videoId: List<Long?>?): Single<List<VideoThumbnailURL>>

    @GET("asset/video/streamURL")
    fun getVideoStreamUrls(@Query("video-id") videoId: List<Long?>?, @Query("asset-media-key") assetMediaKey: List<String?>?): Single<List<VideoStream?>>

    @GET("asset/video/{videoId}/web-vtt")
    fun getVideoWebVttByVideoId(@Path("videoId") videoId: Long): Single<List<VideoWebVtt?>>
}
