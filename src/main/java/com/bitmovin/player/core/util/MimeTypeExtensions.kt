package com.bitmovin.player.core.util

/** Whether this MIME type is [mimeType], ignoring case and parameters. */
internal fun String?.isSameMimeType(mimeType: String): Boolean =
    this?.substringBefore(';')?.trim().equals(mimeType, ignoreCase = true)
