/*
 * Creates a TrackStateLoader for the given track state file.
 */
package com.bitmovin.player.core.resume

import java.io.File

internal object TrackStateLoaderFactory {
    @JvmStatic
    fun create(trackStateFile: File): TrackStateLoader = TrackStateLoader(trackStateFile)
}
