package com.bitmovin.player.core.offline2

import com.bitmovin.player.offline.service.BitmovinDownloadState

/**
 * Matches download states that belong to the same offline content and track.
 */
internal object DownloadStateMatcher {
    /**
     * Two states match only when both offline content and track identifier are equal; other fields
     * are not compared.
     */
    @JvmStatic
    infix fun BitmovinDownloadState.isSameDownload(other: BitmovinDownloadState) =
        this.offlineContent == other.offlineContent && trackIdentifier == other.trackIdentifier
}
