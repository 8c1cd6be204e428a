package com.bitmovin.player.core.resume

/** A downloaded track of offline content and the media3 download state it is in. */
class TrackState(val key: OfflineStreamKey<*>, var state: Int) {
    /** The track's download ended in [downloadState]. */
    fun downloadingEnded(downloadState: Int) {
        state = downloadState
    }
}
