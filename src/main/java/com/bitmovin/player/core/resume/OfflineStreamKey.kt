package com.bitmovin.player.core.resume

import java.io.DataOutputStream
import java.io.IOException

/**
 * A track of offline content as the track state file keeps it: it writes its own version, tag and
 * indexes, and a [StreamKey.StreamKeyKind] of the same tag reads it back.
 */
interface OfflineStreamKey<T> {
    @Throws(IOException::class)
    fun write(outputStream: DataOutputStream)
}
