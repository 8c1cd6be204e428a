/*
 * Video option entry that adds width, height and frame rate to the shared fields and validated
 * action of BaseOfflineOptionEntry, exposed to the app as VideoOfflineOptionEntry.
 */
package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry

internal class VideoOptionEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    override val width: Int,
    override val height: Int,
    override val frameRate: Float,
    streamKey: StreamKey,
    state: OfflineOptionEntryState,
) : BaseOfflineOptionEntry(id, bitrate, mimeType, codecs, language, streamKey, state), VideoOfflineOptionEntry
