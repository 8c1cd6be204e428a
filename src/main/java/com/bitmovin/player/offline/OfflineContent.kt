package com.bitmovin.player.offline

import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig

/**
 * One source's offline content: what is downloaded of [sourceConfig] is kept in the folder
 * [contentID] under [rootFolder].
 */
class OfflineContent private constructor(
    val rootFolder: String,
    val contentID: String,
    val sourceConfig: SourceConfig,
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            rootFolder: String,
            contentID: String,
            sourceConfig: SourceConfig,
            resourceIdentifierCallback: ResourceIdentifierCallback? = null,
        ) = OfflineContent(rootFolder, contentID, sourceConfig, resourceIdentifierCallback)
    }
}
