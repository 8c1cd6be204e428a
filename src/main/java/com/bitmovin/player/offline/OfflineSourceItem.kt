/*
 * Extends a source item with what offline playback needs: an optional DRM identifier, the cache
 * directory that holds downloaded data, an optional track-state file and a flag that restricts
 * playback to offline. Each constructor passes its form of source to the matching SourceItem
 * constructor and then sets the same four offline fields. fromSourceItem turns an existing
 * SourceItem into this form, with no DRM identifier, no track-state file and the offline
 * restriction switched off.
 */
package com.bitmovin.player.offline

import com.bitmovin.player.config.media.AdaptiveSource
import com.bitmovin.player.config.media.MediaSourceType
import com.bitmovin.player.config.media.ProgressiveSource
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.json.SourceItemAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.File

/**
 * The item is serialized to JSON through the same adapter that SourceItem uses.
 */
@JsonAdapter(SourceItemAdapter::class)
open class OfflineSourceItem : SourceItem {

    var drmId: ByteArray?
    var cacheDirectory: File
    var trackStateFile: File?
    var isRestrictToOffline: Boolean

    constructor(url: String?, drmId: ByteArray?, cacheDirectory: File, trackStateFile: File?, restrictToOffline: Boolean): super(url) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    constructor(progressiveSources: List<ProgressiveSource>?, drmId: ByteArray?, cacheDirectory: File, trackStateFile: File?, restrictToOffline: Boolean): super(progressiveSources) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    constructor(progressiveSource: ProgressiveSource?, drmId: ByteArray?, cacheDirectory: File, trackStateFile: File?, restrictToOffline: Boolean): super(progressiveSource) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    constructor(adaptiveSource: AdaptiveSource?, drmId: ByteArray?, cacheDirectory: File, trackStateFile: File?, restrictToOffline: Boolean): super(adaptiveSource) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    companion object {
        @JvmStatic
        fun fromSourceItem(sourceItem: SourceItem, cacheDirectory: File): OfflineSourceItem {
            // This picks the stored source that matches the item's type and passes it to the
            // constructor overload that accepts it. For example, a DASH item passes its
            // dashSource, while a PROGRESSIVE item passes its whole progressiveSources list. Any
            // other type, including a missing one, raises IllegalArgumentException.
            val offlineSourceItem = when (sourceItem.type) {
                MediaSourceType.DASH -> OfflineSourceItem(sourceItem.dashSource, null, cacheDirectory, null, false)
                MediaSourceType.HLS -> OfflineSourceItem(sourceItem.hlsSource, null, cacheDirectory, null, false)
                MediaSourceType.SMOOTH -> OfflineSourceItem(sourceItem.smoothSource, null, cacheDirectory, null, false)
                MediaSourceType.PROGRESSIVE -> OfflineSourceItem(sourceItem.progressiveSources, null, cacheDirectory, null, false)
                else -> throw IllegalArgumentException("Provided SourceItem has no type.")
            }

            offlineSourceItem.setTitle(sourceItem.title)
            offlineSourceItem.setDescription(sourceItem.description)
            // The poster URL is null when the item has no poster source, and the persistence flag
            // is copied either way.
            offlineSourceItem.setPosterImage(sourceItem.posterSource?.url, sourceItem.isPosterPersistent)

            // Subtitle tracks and DRM configurations are added one at a time through the item's
            // add methods rather than assigned as whole lists.
            for (subtitleTrack in sourceItem.subtitleTracks) {
                offlineSourceItem.addSubtitleTrack(subtitleTrack)
            }

            for (drmConfig in sourceItem.drmConfigurations) {
                offlineSourceItem.addDRMConfiguration(drmConfig)
            }

            // The remaining properties are taken over unchanged from the original item.
            offlineSourceItem.thumbnailTrack = sourceItem.thumbnailTrack
            offlineSourceItem.labelingConfiguration = sourceItem.labelingConfiguration
            offlineSourceItem.vrConfiguration = sourceItem.vrConfiguration
            offlineSourceItem.videoCodecPriority = sourceItem.videoCodecPriority
            offlineSourceItem.audioCodecPriority = sourceItem.audioCodecPriority

            return offlineSourceItem
        }
    }
}
