/*
 * Helpers for lists of j_2. offsetScteTags rebuilds each element with b increased by a window
 * start, for example b 1,500,000 plus 10,000,000 gives 11,500,000. filterUnseenMetadata converts
 * only elements absent from seenTags and adds them to that set.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.exoplayer.hls.playlist.j_2
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.media.MetadataConverter

internal fun List<j_2>.offsetScteTags(windowStartTime: Long): List<j_2> {
    return map {
        val startTimeUs = it.b + windowStartTime
        j_2(it.a, startTimeUs, it.c)
    }
}

internal fun List<j_2>.filterUnseenMetadata(seenTags: HashSet<j_2>): List<Metadata> {
    val unseenScteTags = filter { !seenTags.contains(it) }
    seenTags.addAll(unseenScteTags)

    return unseenScteTags.map { MetadataConverter.convertScteTagToScteMetadata(it) }
}
