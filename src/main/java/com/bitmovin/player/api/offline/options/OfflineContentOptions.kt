package com.bitmovin.player.api.offline.options

/** Everything of a source that can be downloaded, each entry with its state and action. */
interface OfflineContentOptions {
    val videoOptions: List<VideoOfflineOptionEntry>
    val audioOptions: List<AudioOfflineOptionEntry>
    val textOptions: List<TextOfflineOptionEntry>
    val thumbnailOption: ThumbnailOfflineOptionEntry?
}
