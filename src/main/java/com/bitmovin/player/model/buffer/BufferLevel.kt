/*
 * Holds a mutable buffer level and target for one media type and buffer type, using -1.0 to mark
 * either as unset.
 */
package com.bitmovin.player.model.buffer

import com.bitmovin.player.model.MediaType

class BufferLevel internal constructor(
    var level: Double = -1.0,
    var targetLevel: Double = -1.0,
    var media: MediaType,
    var type: BufferType
) {
    companion object {
        @JvmStatic
        fun createUnsetBufferLevel(media: MediaType, type: BufferType): BufferLevel {
            // Both level and targetLevel keep their -1.0 defaults.
            return BufferLevel(media = media, type = type)
        }
    }
}
