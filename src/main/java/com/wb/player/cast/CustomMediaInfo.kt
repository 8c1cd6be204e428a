/*
 * Turns a title's playback details into a Cast MediaInfo for a buffered DASH stream. The caller
 * fills the data class and calls build, which sets display metadata, packs session, asset, DRM,
 * watermark, tracking, autoplay and episode-list fields into a JSON customData object for the
 * receiver, and makes the stream URL start with https:.
 */
package com.wb.player.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wb.brainiac.model.VideoWebVtt
import com.wb.player.dto.AssetDto
import com.wb.player.main.provider.PlayerActivityProvider
import org.json.JSONObject

data class CustomMediaInfo(
    private val senderApp: String,
    private val streamUrl: String,
    private val brainiacAuth: String,
    private val type: TitleType,
    private val assetName: String,
    private val title: String?,
    private val subtitle: String?,
    private val image: Uri?,
    private val titleId: Long,
    private val assetId: Long,
    private val mediaKey: String,
    private val drm: Boolean,
    private val watermarksEnabled: Boolean,
    private val durationSeconds: Long,
    private val doNotTrack: Boolean,
    private val videoVttList: List<VideoWebVtt>?,
    private val autoPlayEnable: Boolean,
    private val autoPlaySpecialEvent: Boolean,
    private val atvStartOver: Boolean,
    private val atvListEpisodeDto: List<AssetDto>?,
    private val atvFromDownloads: Boolean,
) {
    enum class TitleType { MOVIE, TV_SHOW }

    private val HTTPS_PREFIX = "https:"
    private val dashMimeType = "application/dash+xml"

    fun build(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title ?: "")
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle ?: "")
        // Artwork is added only when the Uri's string is not blank, so a null or blank image
        // leaves the metadata without one.
        image?.takeIf { it.toString().trim().isNotBlank() }?.let {
            movieMetadata.addImage(WebImage(it))
        }

        val customData =
            JSONObject().apply {
                put("senderApp", senderApp)
                // Ids go out as JSON strings, not numbers.
                put("assetId", assetId.toString())
                put("session", brainiacAuth)
                put("wbid", mediaKey)
                put("drm", drm)
                put("titleId", titleId.toString())
                // The flag is inverted for the receiver: watermarksEnabled true sends
                // disableVisualWatermark false.
                put("disableVisualWatermark", !watermarksEnabled)
                put("dnt", doNotTrack)
                put("assetName", assetName)
                put("autoplayNextVideo", autoPlaySpecialEvent)
                put("autoplayNextEpisode", autoPlayEnable)
                put("startOver", atvStartOver)
                put("fromDownloads", atvFromDownloads)
                put("autoplaySpecialEvent", autoPlaySpecialEvent)
                // Read from shared PlayerActivityProvider state at build time; the key is left out
                // when it is null.
                PlayerActivityProvider.userInfo?.let {
                    put("userInfo", Gson().toJson(it))
                }

                atvListEpisodeDto?.let {
                    // The explicit TypeToken makes Gson serialize the list with its AssetDto
                    // element type.
                    val typeToken = object : TypeToken<ArrayList<AssetDto>>() {}.type
                    put("listEpisodeDto", Gson().toJson(it, typeToken))
                }
            }

        val finalStreamUrl =
            when (streamUrl.startsWith(HTTPS_PREFIX)) {
                true -> streamUrl
                false -> HTTPS_PREFIX + streamUrl
            }

        // Duration is turned from seconds into milliseconds, e.g. 5400 s gives 5400000.
        return MediaInfo
            .Builder(finalStreamUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(dashMimeType)
            .setCustomData(customData)
            .setMetadata(movieMetadata)
            .setStreamDuration(durationSeconds * 1000)
            .build()
    }
}
