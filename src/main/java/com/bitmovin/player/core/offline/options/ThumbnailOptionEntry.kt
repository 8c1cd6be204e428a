/*
 * Thumbnail option entry with no bitrate (Format.NO_VALUE) and no mime type, codecs or language;
 * its key defaults to StreamKey(0, 0, 0), the key the progressive handler also uses.
 */
package com.bitmovin.player.core.offline.options

import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.ThumbnailOfflineOptionEntry

internal class ThumbnailOptionEntry(
    id: String?,
    trackKey: StreamKey = StreamKey(0, 0, 0),
    state: OfflineOptionEntryState,
) : BaseOfflineOptionEntry(
    id = id,
    bitrate = Format.NO_VALUE,
    mimeType = null,
    codecs = null,
    language = null,
    streamKey = trackKey,
    state = state
),
    ThumbnailOfflineOptionEntry
