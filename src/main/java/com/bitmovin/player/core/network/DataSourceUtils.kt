/*
 * Helpers for draining a media3 DataSource into byte arrays, flattening multi-valued headers and
 * narrowing Long lengths to Int.
 */
package com.bitmovin.player.core.network

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import java.io.EOFException
import java.util.Arrays

/**
 * Joins each header's values with commas, so Accept mapped to [a, b] becomes Accept mapped to
 * "a,b".
 */
fun Map<String, List<String>>.flatten() = map { (key, values) ->
    key to values.joinToString(separator = ",")
}.toMap()

/**
 * Reads until end of input or a zero-length read, growing the buffer by 2048 bytes each time it
 * fills. For 5000 bytes, the buffer goes through sizes 2048, 4096 and 6144, and the result is
 * trimmed to the 5000 bytes actually read.
 */
fun DataSource.readAll(): ByteArray {
    var bytesRead = 0
    var buffer = ByteArray(INITIAL_READ_BUFFER_SIZE)

    while (true) {
        val read = read(buffer, bytesRead, buffer.size - bytesRead)
        if (read == C.RESULT_END_OF_INPUT || read == 0) break
        bytesRead += read
        buffer = buffer.maybeGrow(bytesRead)
    }

    return buffer.sliceArray(0 until bytesRead)
}

fun DataSource.readExactly(numBytes: Int): ByteArray {
    var bytesRead = 0
    val buffer = ByteArray(numBytes)

    while (bytesRead < numBytes) {
        val read = read(buffer, bytesRead, numBytes - bytesRead)
        // Unlike readAll, reaching end of input before numBytes is an error, and the message
        // includes the count reached so far.
        if (read == C.RESULT_END_OF_INPUT) {
            throw EOFException("Expected $numBytes bytes but input ended after $bytesRead")
        }
        bytesRead += read
    }

    return buffer
}

/**
 * If [this] [Long]s value is in the boundaries of [Int] returns it, otherwise evaluates the fallback lambda
 */
fun Long.toIntOrFallback(block: () -> Int): Int = if (this in Int.MIN_VALUE..Int.MAX_VALUE) {
    toInt()
} else {
    block()
}

// Enlarges a full buffer by BUFFER_GROWTH_SIZE zero-padded bytes
private fun ByteArray.maybeGrow(overallBytesRead: Int) = if (size == overallBytesRead) {
    Arrays.copyOfRange(this, 0, size + BUFFER_GROWTH_SIZE)
} else {
    this
}

private const val INITIAL_READ_BUFFER_SIZE = 2048
private const val BUFFER_GROWTH_SIZE = 2048
