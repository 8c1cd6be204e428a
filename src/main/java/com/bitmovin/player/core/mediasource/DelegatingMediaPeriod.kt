package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod

/**
 * A period that wraps the [mediaPeriod] its media source created; the source is handed that one back
 * when the period is released.
 */
internal interface DelegatingMediaPeriod {
    val mediaPeriod: MediaPeriod
}
