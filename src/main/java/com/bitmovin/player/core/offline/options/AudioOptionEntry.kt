/*
 * Audio option entry that adds channel count and sample rate to the shared fields and validated
 * action of BaseOfflineOptionEntry, exposed to the app as AudioOfflineOptionEntry.
 */
package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.AudioOfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

internal class AudioOptionEntry(
    id: String?,
    bitrate: Int,
    mimeType: String?,
    codecs: String?,
    language: String?,
    override val channelCount: Int,
    override val sampleRate: Int,
    streamKey: StreamKey,
    state: OfflineOptionEntryState,
) : BaseOfflineOptionEntry(id, bitrate, mimeType, codecs, language, streamKey, state), AudioOfflineOptionEntry
