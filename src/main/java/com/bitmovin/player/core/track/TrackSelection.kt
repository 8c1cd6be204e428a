/*
 * Translates the player's chosen audio track and quality, video quality and subtitle track into
 * media3 TrackSelectionOverride entries on a parameters builder. Each apply function finds the
 * renderer for its track type in MappedTrackInfo, then a track group and format whose id matches,
 * and adds one override; when nothing matches, the builder is left as it was. Subtitle selection
 * also switches the text renderer on or off.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio.TrackGroupResolver
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.videoquality.QualityConstants

internal fun TrackSelectionParameters.Builder.applyAudioSelection(
    mappedTrackInfo: MappedTrackInfo,
    trackGroupResolver: TrackGroupResolver,
    preferredAudioTrack: AudioTrack?,
    preferredAudioQuality: AudioQuality,
    audioTrackToSelect: AudioTrack?
) {
    // With no preferred track and automatic quality, no override is added and the selector chooses
    // on its own.
    if (preferredAudioTrack == null && preferredAudioQuality.id == "auto") {
        return
    }

    // The resolver maps the track id to a group, which is then looked up among the audio
    // renderer's groups so that the override uses the renderer's own instance.
    val trackGroup = preferredAudioTrack
        ?.let { mappedTrackInfo.findMatchingTrackGroup(trackGroupResolver.trackGroupForId(it.id)) }

    val audioTrackGroupToSelect = audioTrackToSelect
        ?.let { mappedTrackInfo.findMatchingTrackGroup(trackGroupResolver.trackGroupForId(it.id)) }

    // The preferred track wins over the period's track. For example, with no preferred track and
    // quality "q1", the period's track group is used; if neither resolves, nothing is added.
    val trackGroupToSelect = trackGroup ?: audioTrackGroupToSelect ?: return

    val formatIndexesToSelect = trackGroupToSelect.getQualityTrackIndexes(qualityId = preferredAudioQuality.id)

    addOverride(TrackSelectionOverride(trackGroupToSelect, formatIndexesToSelect))
}

/**
 * "auto" and unknown ids both give every track of the group (an override with no track selects
 * none). Otherwise the result is a one-element list with the first format whose id matches.
 */
private fun TrackGroup.getQualityTrackIndexes(qualityId: String?): List<Int> {
    // For example, a group with three formats gives the indices 0, 1 and 2.
    if (qualityId == "auto") return formats.indices.toList()

    // indexOfFirst returns -1 when no format has the id, which is turned into null here.
    val index = this.formats.indexOfFirst { it.id == qualityId }.takeIf { it != -1 }

    return index?.let { listOf(it) } ?: formats.indices.toList()
}

internal fun TrackSelectionParameters.Builder.applyVideoSelection(
    mappedTrackInfo: MappedTrackInfo,
    selectedVideoQuality: VideoQuality
) {
    // Automatic quality leaves video selection to the selector.
    if (selectedVideoQuality == QualityConstants.AUTO_VIDEO_QUALITY) {
        return
    }

    mappedTrackInfo
        .findTrackIdentifier(
            selectedVideoQuality.id,
            C.TRACK_TYPE_VIDEO
        )?.let {
            addOverride(it.toTrackSelectionOverride())
        }
}

private fun MappedTrackInfo.findTrackIdentifier(
    qualityId: String,
    trackType: Int
): TrackIdentifier? {
    // Without a video or text renderer of the requested type there is nothing to search.
    val rendererIndex = findRendererIndex(trackType).takeIf { it != C.INDEX_UNSET }
        ?: return null

    // Groups are scanned in order, and the first format with the id in the earliest group wins.
    for (groupIndex in 0 until getTrackGroups(rendererIndex).length) {
        val group = getTrackGroups(rendererIndex).get(groupIndex)

        (0 until group.length).firstOrNull { index ->
            group.getFormat(index).id == qualityId
        }?.let { foundIndex ->
            return TrackIdentifier(
                trackGroup = getTrackGroups(rendererIndex).get(groupIndex),
                trackIndex = foundIndex
            )
        }
    }

    return null
}

internal fun DefaultTrackSelector.Parameters.Builder.applySubtitleSelection(
    mappedTrackInfo: MappedTrackInfo,
    selectedSubtitleTrack: SubtitleTrack?
) {
    if (selectedSubtitleTrack == null) {
        setRendererDisabled(mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT), true)
    } else {
        // The renderer is enabled even when no format matches the id, in which case it keeps the
        // selector's default choice.
        setRendererDisabled(mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT), false)

        mappedTrackInfo
            .findTrackIdentifier(
                selectedSubtitleTrack.id,
                C.TRACK_TYPE_TEXT
            )?.let {
                addOverride(it.toTrackSelectionOverride())
            }
    }
}

private fun TrackIdentifier.toTrackSelectionOverride(): TrackSelectionOverride {
    // The override pins exactly one format of the group.
    return TrackSelectionOverride(trackGroup, listOf(trackIndex))
}

/**
 * Returns the first renderer of the given type, or C.INDEX_UNSET when there is none.
 */
private fun MappedTrackInfo.findRendererIndex(type: Int): Int {
    for (i in 0 until this.rendererCount) {
        if (getRendererType(i) == type) {
            return i
        }
    }
    return C.INDEX_UNSET
}

// Returns the last audio track group that equals the given one.
private fun MappedTrackInfo.findMatchingTrackGroup(trackGroup: TrackGroup?): TrackGroup? {
    val trackGroupArray = getTrackGroups(findRendererIndex(C.TRACK_TYPE_AUDIO))

    var matchingTrackGroup: TrackGroup? = null
    for (i in 0 until trackGroupArray.length) {
        // A null input never equals an element, so it yields null.
        if (trackGroupArray[i] == trackGroup) {
            matchingTrackGroup = trackGroupArray[i]
        }
    }
    return matchingTrackGroup
}
