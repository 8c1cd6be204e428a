package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.TextOfflineOptionEntry

/**
 * Text option whose mime type is always known (the app reads it as such). Action checks come from
 * BaseOfflineOptionEntry.
 */
internal class TextOptionEntry(
    id: String?,
    bitrate: Int,
    override val mimeType: String,
    codecs: String?,
    language: String?,
    streamKey: StreamKey,
    state: OfflineOptionEntryState,
) : BaseOfflineOptionEntry(id, bitrate, mimeType, codecs, language, streamKey, state), TextOfflineOptionEntry
