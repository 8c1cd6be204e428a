package com.bitmovin.player.core.metadata

import androidx.media3.common.Metadata

/** Hears the timed metadata the renderers decode, at [time] seconds of period [periodIndex]. */
internal fun interface MetadataDecodedCallback {
    fun onMetadataDecoded(metadata: Metadata, time: Double, periodIndex: Int)
}
