/*
 * Converts a SourceConfig and the remote control config into the data sent to a Cast receiver.
 * That data is custom data with DRM, metadata and credential flags, its JSON form, and a g_2 built
 * from a type id, title, description and poster. DRM configs are mapped to a DrmType by their
 * UUID. A ClearKeyConfig sends its keys inline as a base64 data URL in place of a license URL.
 */
package com.bitmovin.player.core.cast

import android.net.Uri
import androidx.media3.common.C
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.casting.data.caf.CafDrmConfig
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.casting.data.caf.MediaInfoCustomData
import com.bitmovin.player.core.drm.DrmType
import com.bitmovin.player.core.serialization.JsonProvider
import com.bitmovin.player.core.util.toBase64
import com.bitmovin.player.core.util.toJsonElement
import d5.g_2
import d9.c_2
import d9.x_2
import org.json.JSONObject

internal val SourceConfig.sourceUrl: String
    get() = url

/**
 * drmConfig stays null when the source has no DRM. The credential flags for license, segment and
 * manifest requests are each taken separately from the remote control config.
 */
internal fun SourceConfig.toMediaInfoCustomData(remoteControlConfig: RemoteControlConfig): MediaInfoCustomData =
    MediaInfoCustomData(
        drmConfig = drmConfig?.let {
            it.toCafDrmConfig(remoteControlConfig.sendDrmLicenseRequestsWithCredentials)
        },
        metadata = metadata,
        sourceOptions = CafSourceOptions(
            withCredentials = remoteControlConfig.sendSegmentRequestsWithCredentials,
            manifestWithCredentials = remoteControlConfig.sendManifestRequestsWithCredentials,
        ),
    )

/**
 * Null custom data gives null JSON. Otherwise the data is serialized to a string with the
 * MediaInfoCustomData serializer and parsed back into a JSONObject.
 */
internal fun MediaInfoCustomData?.toJson(): JSONObject? =
    this?.let {
        val json = JsonProvider.json.b(MediaInfoCustomData.Companion.serializer(), it)
        JSONObject(json)
    }

internal fun SourceConfig.toMediaInfo(mediaType: GoogleCastMediaType): g_2 {
    val mediaInfo = g_2(toCastMediaTypeId(mediaType))

    // A missing title or description is sent as an empty string rather than left out.
    mediaInfo.M("title", title.orEmpty())
    mediaInfo.M("description", description.orEmpty())
    // The poster is only set when posterSource is not null.
    posterSource?.let {
        mediaInfo.u(o5.a_2(Uri.parse(it)))
    }

    return mediaInfo
}

/**
 * Gives each of the four GoogleCastMediaType values the integer passed to the g_2 constructor.
 */
private fun toCastMediaTypeId(mediaType: GoogleCastMediaType): Int = when (mediaType) {
    GoogleCastMediaType.Generic -> 0
    GoogleCastMediaType.Movie -> 1
    GoogleCastMediaType.TvShow -> 2
    GoogleCastMediaType.MusicTrack -> 3
}

private fun DrmConfig.toCafDrmConfig(sendDrmLicenseRequestsWithCredentials: Boolean): CafDrmConfig =
    CafDrmConfig(
        type = when (this.uuid) {
            C.WIDEVINE_UUID -> DrmType.Widevine
            C.CLEARKEY_UUID -> DrmType.Clearkey
            C.PLAYREADY_UUID -> DrmType.Playready
            else -> throw IllegalArgumentException("Unknown DRM system: ${this.uuid}")
        },
        licenseUrl = (this as? ClearKeyConfig)?.let { it.toClearKeyLicenseUrl() } ?: this.licenseUrl.orEmpty(),
        headers = this.httpHeaders?.filterKeys { it != null }?.mapValues { it.value.orEmpty() }.orEmpty(),
        sendDrmLicenseRequestsWithCredentials = sendDrmLicenseRequestsWithCredentials,
    )

private fun ClearKeyConfig.toClearKeyLicenseUrl(): String {
    // Each ClearKey entry is converted with toJsonElement("") and added to c_2. The result of b()
    // is then stored under "keys" in x_2.
    val keys = c_2().apply {
        entries.forEach { entry -> a(entry.toJsonElement("")) }
    }.b()

    val jsonData = x_2().apply { b("keys", keys) }.a().toString()
    // The JSON text is turned into bytes, base64 encoded with toBase64 and prefixed with the JSON
    // data URL scheme.
    val base64Data = jsonData.toString().toByteArray().toBase64()
    return "data:application/json;base64,$base64Data"
}
