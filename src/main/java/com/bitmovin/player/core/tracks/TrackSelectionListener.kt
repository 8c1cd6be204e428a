package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.mediasource.CombinedPeriodId

/**
 * Entries in the array may be null, so implementations have to skip null slots before reading a
 * selection.
 */
internal interface TrackSelectionListener {
    /**
     * Called when track selections changed for a period.
     * @param exoTrackSelections array of exo track selections.
     * @param periodId id of the period for which the selections changed.
     */
    fun onTrackSelections(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId)
}
