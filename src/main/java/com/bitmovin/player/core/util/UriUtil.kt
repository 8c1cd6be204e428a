/*
 * Parses a URL string into an Android Uri, callable statically from Java.
 */
package com.bitmovin.player.core.util

import android.net.Uri

internal object UriUtil {
    @JvmStatic
    fun toUri(url: String): Uri = Uri.parse(url)
}
