package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/**
 * A source played from downloaded content: the media under [cacheDirectory], the chosen tracks in
 * [trackStateFile] and the offline licence's [drmId].
 */
class OfflineSourceConfig(
    url: String,
    type: SourceType,
    val drmId: ByteArray?,
    val cacheDirectory: File,
    val trackStateFile: File,
    val isRestrictToOffline: Boolean = true,
) : SourceConfig(url, type)
