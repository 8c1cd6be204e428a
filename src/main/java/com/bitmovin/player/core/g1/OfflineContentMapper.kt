package com.bitmovin.player.core.g1

import com.bitmovin.player.offline.OfflineContent
import java.io.File

/** Where offline content keeps its parts, in its folder under its root folder. */
internal object OfflineContentMapper {
    /** The folder of the content's cache of downloaded media. */
    @JvmStatic
    fun toMapping(offlineContent: OfflineContent): File =
        File(File(offlineContent.rootFolder, offlineContent.contentID), "cache")

    /** The content's track state file. */
    @JvmStatic
    fun toStoreConfig(offlineContent: OfflineContent): File =
        File(File(offlineContent.rootFolder, offlineContent.contentID), "tracks")
}
