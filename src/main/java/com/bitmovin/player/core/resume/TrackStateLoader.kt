package com.bitmovin.player.core.resume

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

/**
 * Reads and writes the track state file of offline content: the number of tracks, then for each
 * its key (written by the key itself) and its download state.
 */
class TrackStateLoader(val file: File) {
    /** The stored track states whose key one of [kinds] reads; none when the file is missing. */
    @Throws(IOException::class)
    fun load(vararg kinds: StreamKey.StreamKeyKind): Array<TrackState> {
        if (!file.exists()) return emptyArray()
        return DataInputStream(file.inputStream().buffered()).use { input ->
            Array(input.readInt()) {
                val version = input.readInt()
                val tag = input.readUTF()
                val kind = kinds.firstOrNull { it.tag == tag } ?: throw IOException("Unknown track kind $tag")
                TrackState(kind.read(input, version), input.readInt())
            }
        }
    }

    @Throws(IOException::class)
    fun save(vararg trackStates: TrackState) {
        DataOutputStream(file.outputStream().buffered()).use { output ->
            output.writeInt(trackStates.size)
            trackStates.forEach {
                it.key.write(output)
                output.writeInt(it.state)
            }
        }
    }
}
