/*
 * Writes thumbnails as WebVTT: a header, then one cue per thumbnail with its time range and text.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.time.formatVtt
import com.bitmovin.player.core.time.toDuration
import java.io.OutputStream
import java.io.OutputStreamWriter

internal fun OutputStream.writeVtt(thumbnails: List<Thumbnail>) {
    // Closing via use also closes this stream.
    OutputStreamWriter(this).use { writer ->
        with(writer) {
            write("WEBVTT\n")
            thumbnails.forEach { thumbnail ->
                write("\n")
                // The blank line written before each cue separates it from the previous block.
                write("${thumbnail.start.toDuration().formatVtt()} --> ${thumbnail.end.toDuration().formatVtt()}")
                write("\n")
                write(thumbnail.text)
                write("\n")
            }
            flush()
        }
    }
}
