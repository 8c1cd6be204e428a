/*
 * Pairs a source-level and a playlist-level period uid into one value that compares by both parts.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.mediasource.PeriodUid.Playlist
import com.bitmovin.player.core.mediasource.PeriodUid.Source

internal data class CombinedPeriodId(val source: Source, val playlist: Playlist) {
    companion object {
        /**
         * Arguments come playlist first, the reverse of the constructor's order.
         */
        fun create(playlistUid: Any, sourceUid: Any) =
            CombinedPeriodId(Source(sourceUid), Playlist(playlistUid))
    }
}
