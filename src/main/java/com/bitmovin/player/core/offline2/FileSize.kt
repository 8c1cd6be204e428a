package com.bitmovin.player.core.offline2

import java.io.File

internal fun getFileSize(file: File): Long {
    return computeSize(file)
}

private fun computeSize(file: File): Long {
    if (!file.exists()) return 0
    if (!file.isDirectory) return file.length()

    // A directory counts its own entry length plus the sizes of its children
    var size = file.length()

    // listFiles returns null if the directory cannot be listed; then only its own length counts.
    file.listFiles()?.forEach { child ->
        size += computeSize(child)
    }

    return size
}
