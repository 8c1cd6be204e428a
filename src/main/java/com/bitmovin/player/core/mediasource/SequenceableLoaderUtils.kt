package com.bitmovin.player.core.mediasource

import androidx.media3.common.C
import androidx.media3.exoplayer.hls.q_2
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream

/**
 * Returns the largest buffer start position of the loaders that exceeds [loadPositionUs],
 * or [C.TIME_UNSET] if there is none.
 *
 * @param loadPositionUs The current load position.
 * @return buffer starting position in microseconds or [C.TIME_UNSET] otherwise.
 */
internal fun List<SequenceableLoader>.getMaxBufferStartPositionUs(loadPositionUs: Long): Long {
    return maxBufferStartPositionUs(loadPositionUs)
}

/**
 * Example: buffer starts 2_000_000 and 5_000_000 with loadPositionUs 3_000_000 give 5_000_000. If
 * no start is above loadPositionUs, including one exactly equal to it, the result is TIME_UNSET.
 */
private fun List<SequenceableLoader>.maxBufferStartPositionUs(loadPositionUs: Long):Long {
    var result = loadPositionUs
    for (loader in this) {
        val bufferStartPositionUs = loader.getBufferStartPositionUs()
        // Loaders reporting TIME_UNSET are skipped.
        if (bufferStartPositionUs != C.TIME_UNSET) {
            result = Math.max(result, bufferStartPositionUs)
        }
    }
    return if (result == loadPositionUs) C.TIME_UNSET else result
}

/**
 * Returns the smallest buffered position of the loaders that is below [loadPositionUs],
 * or [C.TIME_END_OF_SOURCE] if there is none.
 *
 * @param loadPositionUs The current load position.
 * @return buffer ending position in microseconds or [C.TIME_END_OF_SOURCE] otherwise.
 */
internal fun List<SequenceableLoader>.getMinBufferedPositionUs(loadPositionUs: Long): Long {
    return minBufferedPositionUs(loadPositionUs)
}

/**
 * Example: buffered positions 4_000_000 and 7_000_000 with loadPositionUs 5_000_000 give
 * 4_000_000. If none is below loadPositionUs, the result is TIME_END_OF_SOURCE.
 */
private fun List<SequenceableLoader>.minBufferedPositionUs(loadPositionUs: Long): Long {
    var result = loadPositionUs
    for (loader in this) {
        val bufferedPositionUs = loader.getBufferedPositionUs()
        // Loaders already at TIME_END_OF_SOURCE are skipped.
        if (bufferedPositionUs != C.TIME_END_OF_SOURCE) {
            result = Math.min(result, bufferedPositionUs)
        }
    }
    return if (result == loadPositionUs) C.TIME_END_OF_SOURCE else result
}

/**
 * Returns the primary track type associated with the loader, or [C.TRACK_TYPE_UNKNOWN].
 *
 * @return The primary track type, as defined by [C].
 */
internal fun SequenceableLoader.getTrackType(): Int {
    return primaryTrackType()
}

private fun SequenceableLoader.primaryTrackType(): Int {
    // Only these two loader types report a track type; all others give TRACK_TYPE_UNKNOWN.
    return when (this) {
        is ChunkSampleStream<*> -> getPrimaryTrackType()
        is q_2 -> getPrimaryTrackType()
        else -> C.TRACK_TYPE_UNKNOWN
    }
}
