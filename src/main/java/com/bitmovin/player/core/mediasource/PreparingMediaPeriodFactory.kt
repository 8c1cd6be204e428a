/*
 * Builds a PreparingMediaPeriod from the given period, allocator delegate, id and three callbacks,
 * and adds no logic of its own. Each argument is passed by name to the constructor, so callers get
 * a single place to create the wrapper.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.network.AllocatorDelegate

internal object PreparingMediaPeriodFactory {
    /**
     * The onContinueLoadingRequested parameter becomes the constructor's
     * onContinueLoadingRequestedCallback; all other names match one to one.
     */
    fun create(
        mediaPeriod: MediaPeriod,
        lateinitAllocator: AllocatorDelegate,
        internalMediaPeriodId: MediaSource.MediaPeriodId,
        onInternallyPrepared: (MediaPeriod) -> Unit,
        onContinueLoadingRequested: () -> Unit,
        onTracksSelectedCallback: (Array<ExoTrackSelection?>) -> Unit,
    ) = PreparingMediaPeriod(
        mediaPeriod = mediaPeriod,
        lateinitAllocator = lateinitAllocator,
        internalMediaPeriodId = internalMediaPeriodId,
        onInternallyPrepared = onInternallyPrepared,
        onContinueLoadingRequestedCallback = onContinueLoadingRequested,
        onTracksSelectedCallback = onTracksSelectedCallback,
    )
}
