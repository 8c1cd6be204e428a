/*
 * Declares the controller of one offline content: its storage use and source config, suspend,
 * resume and release, processing of download options (which may throw NoConnectionException), and
 * deletion of everything.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions

internal interface OfflineContentController {
    val usedStorage: Long
    val options: Unit
    val offlineSourceConfig: OfflineSourceConfig

    /**
     * Backticks let the soft keyword suspend serve as the method name.
     */
    fun `suspend`()
    fun resume()
    fun release()

    @Throws(NoConnectionException::class)
    fun process(offlineContentOptions: OfflineContentOptions)
    fun deleteAll()
}
