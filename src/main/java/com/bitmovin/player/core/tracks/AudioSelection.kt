/*
 * Marks a track selection as audio when its selected format's sample MIME type starts with the
 * audio base type; a null format or MIME type counts as not audio.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

internal val ExoTrackSelection.isAudioSelection: Boolean
    get() = selectedFormat.isAudioFormat

private val Format?.isAudioFormat: Boolean
    get() {
        return this?.sampleMimeType?.startsWith(MimeTypes.BASE_TYPE_AUDIO) == true
    }
