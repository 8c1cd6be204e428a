/*
 * A callback that receives a progress value for a given SourceConfig.
 */
package com.wb.player.download

import com.bitmovin.player.api.source.SourceConfig

interface GlobalProgressListener {
    fun onGlobalProgress(sourceConfig: SourceConfig, progress: Float)
}
