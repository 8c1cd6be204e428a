/*
 * Flattens the video, audio and text entries into one list in that order; the thumbnail option is
 * not included.
 */
package com.bitmovin.player.core.offline.options

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry

internal fun OfflineContentOptions.getAllOptions(): List<OfflineOptionEntry> =
    videoOptions + audioOptions + textOptions
