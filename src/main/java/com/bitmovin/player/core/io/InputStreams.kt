package com.bitmovin.player.core.io

import java.io.ByteArrayOutputStream
import java.io.InputStream

/** Reads the rest of this stream into memory. */
internal fun InputStream.readBytes(): ByteArray = ByteArrayOutputStream().also { copyTo(it) }.toByteArray()
