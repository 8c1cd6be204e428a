/*
 * Serializes the single WebVTT track key as version 0 and tag "webvtt" with no payload. The
 * companion reads it back by that tag.
 */
package com.bitmovin.player.core.resume

import java.io.DataInputStream
import java.io.DataOutputStream

/** The sideloaded WebVTT track (the thumbnail track) of offline content. */
class WebVttTrackHandler : OfflineStreamKey<WebVttTrackHandler> {
    override fun write(outputStream: DataOutputStream) {
        outputStream.writeInt(0)
        outputStream.writeUTF("webvtt")
    }

    /**
     * Any two instances are equal, so a restored key matches the stored one.
     */
    override fun equals(other: Any?): Boolean = other is WebVttTrackHandler

    override fun hashCode(): Int = javaClass.hashCode()

    companion object : StreamKey.StreamKeyKind("webvtt", 0) {
        override fun read(inputStream: DataInputStream, version: Int) = WebVttTrackHandler()
    }
}
