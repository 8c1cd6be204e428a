/*
 * Builds wrapped media periods and unwraps them again. A period is created from the media source
 * with a fresh AllocatorDelegate at position 0. It is then handed, with that allocator, its id and
 * the callbacks, to PreparingMediaPeriodFactory. unwrapPeriod reverses this when the inner period
 * has to go back to the source.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.network.AllocatorDelegate

internal fun createMediaPeriodHolder(
    mediaSource: MediaSource,
    uid: Any,
    onPrepared: (mediaPeriod: MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelected: (Array<ExoTrackSelection?>) -> Unit
): PreparingMediaPeriod =
    buildMediaPeriodHolder(
        mediaSource,
        uid,
        onPrepared,
        onContinueLoadingRequested,
        onTracksSelected
    )

internal fun unwrapPeriod(mediaPeriod: MediaPeriod): MediaPeriod = unwrapOriginalPeriod(mediaPeriod)

/**
 * Only one level of DelegatingMediaPeriod is removed; any other period is returned unchanged.
 */
private fun unwrapOriginalPeriod(mediaPeriod: MediaPeriod): MediaPeriod = when(mediaPeriod) {
    is DelegatingMediaPeriod -> mediaPeriod.mediaPeriod
    else -> mediaPeriod
}

private fun buildMediaPeriodHolder(
    mediaSource: MediaSource,
    uid: Any,
    onPrepared: (mediaPeriod: MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelected: (Array<ExoTrackSelection?>) -> Unit
): PreparingMediaPeriod {
    val mediaPeriodId = MediaSource.MediaPeriodId(uid)
    // The period is created against this delegate instead of an allocator from the caller, and the
    // same delegate goes to the factory.
    val allocator = AllocatorDelegate()
    // The start position is fixed at 0 here; MediaPeriodManager later passes the real one through
    // initialize.
    val mediaPeriod = mediaSource.createPeriod(mediaPeriodId, allocator, 0)
    return PreparingMediaPeriodFactory.create(
        mediaPeriod,
        allocator,
        mediaPeriodId,
        onPrepared,
        onContinueLoadingRequested,
        onTracksSelected
    )
}
