package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntry

/**
 * Offline option entry that carries a Media3 [StreamKey].
 */
internal interface OfflineStreamEntry : OfflineOptionEntry {
    /**
     * Media3 period, group and track indices that select this entry's stream.
     */
    val streamKey: StreamKey
}
