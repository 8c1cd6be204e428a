package com.wb.extension

import timber.log.Timber
import java.io.File

/**
 * Get the size of a File or a Directory in bytes.
 */
fun File.size(): Long = if (isFile) {
    length()
} else if (isDirectory) {
    listFiles().map { it.size() }.sum()
} else {
    // -1 marks a path that is neither a file nor a directory.
    Timber.w("Failed to identify whether a File points to a file or a directory with: '$absolutePath'")
    -1L
}
