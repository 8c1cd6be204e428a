/*
 * Looks up the audio or video qualities stored in the source state for a period, matching stored
 * period keys with PeriodIdMatcher rather than by equality.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.mediasource.PeriodIdMatcher
import com.bitmovin.player.core.mediasource.PeriodIdWithUid
import com.bitmovin.player.core.store.SourceState

internal fun SourceState.audioQualitiesForPeriod(periodId: PeriodIdWithUid): List<AudioQuality>? {
    return findAudioQualities(periodId)
}

internal fun SourceState.videoQualitiesForPeriod(periodId: PeriodIdWithUid): List<VideoQuality>? {
    return findVideoQualities(periodId)
}

private fun SourceState.findAudioQualities(targetPeriod: PeriodIdWithUid): List<AudioQuality>? {
    // The first matching key wins; with no match, null is returned.
    val periodId = audioQualities().value.keys.firstOrNull { PeriodIdMatcher.matches(it, targetPeriod) }
        ?: return null
    val selectedTrack = audioTracks().value[periodId] ?: return null
    // Audio qualities are stored per track, so only the list under the id of that period's stored
    // track is returned.
    return audioQualities().value[periodId]?.get(selectedTrack.id())
}

private fun SourceState.findVideoQualities(targetPeriod: PeriodIdWithUid): List<VideoQuality>? {
    val periodId = videoQualities().value.keys.firstOrNull { PeriodIdMatcher.matches(it, targetPeriod) }
    // Unlike audio, an unmatched period falls back to the first stored entry's list, or null when
    // nothing is stored.
    return if (periodId == null) {
        videoQualities().value.entries.firstOrNull()?.value
    } else {
        videoQualities().value[periodId]
    }
}
