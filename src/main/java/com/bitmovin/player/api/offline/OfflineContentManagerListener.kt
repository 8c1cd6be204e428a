/*
 * The callbacks an OfflineContentManager invokes. Each one receives the SourceConfig it concerns,
 * which is nullable in every signature. Progress arrives as a Float, errors arrive as an
 * ErrorEvent (which OfflineErrorEvent implements), and the options and completion callbacks carry
 * OfflineContentOptions.
 */
package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig

/** Hears what an [OfflineContentManager] does with the source it manages. */
interface OfflineContentManagerListener {
    fun onOptionsAvailable(sourceConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?)
    fun onProgress(sourceConfig: SourceConfig?, progress: Float)
    fun onCompleted(sourceConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?)
    fun onError(sourceConfig: SourceConfig?, errorEvent: ErrorEvent?)
    fun onDrmLicenseUpdated(sourceConfig: SourceConfig?)
    fun onSuspended(sourceConfig: SourceConfig?)
    fun onResumed(sourceConfig: SourceConfig?)
}
