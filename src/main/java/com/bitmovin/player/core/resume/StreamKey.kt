package com.bitmovin.player.core.resume

import java.io.DataInputStream
import java.io.IOException

/**
 * The period, group and stream indexes of a downloaded track. Two keys are equal when they are of
 * the same kind and name the same indexes.
 */
abstract class StreamKey(
    @JvmField val periodIndex: Int,
    @JvmField val groupIndex: Int,
    @JvmField val streamIndex: Int,
) : OfflineStreamKey<StreamKey> {
    constructor(groupIndex: Int, streamIndex: Int) : this(0, groupIndex, streamIndex)

    override fun equals(other: Any?): Boolean =
        other is StreamKey && other.javaClass == javaClass &&
            other.periodIndex == periodIndex && other.groupIndex == groupIndex && other.streamIndex == streamIndex

    override fun hashCode(): Int = (periodIndex * 31 + groupIndex) * 31 + streamIndex

    /** Reads the keys written under [tag]; [version] is the newest version they are written in. */
    abstract class StreamKeyKind(val tag: String, val version: Int) {
        @Throws(IOException::class)
        abstract fun read(inputStream: DataInputStream, version: Int): OfflineStreamKey<*>
    }
}
