/*
 * Serializes the single MP4 track key as version 0 and tag "mp4" with no payload. The companion,
 * registered under that tag, reads it back as a new instance.
 */
package com.bitmovin.player.core.resume

import java.io.DataInputStream
import java.io.DataOutputStream

/** The one track of progressive MP4 content. */
class Mp4TrackHandler : OfflineStreamKey<Mp4TrackHandler> {
    override fun write(outputStream: DataOutputStream) {
        outputStream.writeInt(0)
        outputStream.writeUTF("mp4")
    }

    /**
     * All instances are equal, so a key read back matches the one written.
     */
    override fun equals(other: Any?): Boolean = other is Mp4TrackHandler

    override fun hashCode(): Int = javaClass.hashCode()

    companion object : StreamKey.StreamKeyKind("mp4", 0) {
        override fun read(inputStream: DataInputStream, version: Int) = Mp4TrackHandler()
    }
}
