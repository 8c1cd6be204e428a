/*
 * Builds the notifications for offline downloads. `buildDownloadNotification` folds the states of
 * all items into a title and a progress bar. `buildNotificationWithFlag` and
 * `buildDefaultNotification` just set a preset title. All three go through `createBuilder`, which
 * sets the icon, channel, optional content intent and optional message, and adds a title unless it
 * is given the `noTitleStringId` sentinel.
 */
package com.bitmovin.player.core.g1

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.X0_2
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.service.BitmovinDownloadState

internal object DownloadNotificationFactory {
    /**
     * Sentinel meaning "no title"; `createBuilder` compares against it and then skips `getString`.
     */
    private val noTitleStringId = 0

    @JvmStatic
    fun buildDownloadNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        bias: Int,
    ): Notification {
        var totalPercentage = 0f

        var allDefaultDownloadStates = true
        var activeDownload = false
        var hasDeletion = false
        // Stays true only if no counted item reports a known percentage, where -1 means unknown.
        var cannotCalculatePercentage = true
        var allActiveDownloadsHaveDownloadedSegments = false
        var downloadCount = 0
        // Suspended items are not Failed, Downloaded or Deleting, so they fall into the counted
        // branch and also set `activeDownload`.
        downloadStates.forEach { itemState ->
            when (itemState.state) {
                OfflineOptionEntryState.Failed,
                OfflineOptionEntryState.Downloaded -> {
                    // Ignore failed and downloaded items
                }
                OfflineOptionEntryState.Deleting -> {
                    hasDeletion = true
                }
                else -> {
                    // An unknown percentage adds nothing to the total, but the item still raises
                    // `downloadCount`, so it counts as 0 in the average. For example, items at 50
                    // and unknown with `bias` 0 give 50 / 2 = 25.
                    if (itemState.downloadedPercentage != -1f) {
                        totalPercentage += itemState.downloadedPercentage
                        cannotCalculatePercentage = false
                    }

                    allActiveDownloadsHaveDownloadedSegments =
                        allActiveDownloadsHaveDownloadedSegments || itemState.downloadedBytes > 0
                    downloadCount++
                    activeDownload = true
                }
            }

            // Any state other than Suspended clears this, including Failed and Downloaded. An
            // empty array leaves it true.
            if (itemState.state != OfflineOptionEntryState.Suspended) {
                allDefaultDownloadStates = false
            }
        }

        // Order sets precedence: all suspended beats active, and active beats deleting. When none
        // of these apply, the notification has no title.
        val statusStringResId = when {
            allDefaultDownloadStates -> X0_2.d
            activeDownload -> X0_2.b
            hasDeletion -> X0_2.e
            else -> noTitleStringId
        }

        val builder: NotificationCompat.Builder = createBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            statusStringResId,
        )

        var indeterminate = true
        var percentage = 0

        // Only when every item is suspended is no progress bar set. With no active item, the bar
        // shows 0 and is indeterminate.
        if (!allDefaultDownloadStates) {
            when {
                activeDownload -> {
                    // The bar is indeterminate only when no percentage is known but some active
                    // item already has downloaded bytes.
                    indeterminate = cannotCalculatePercentage && allActiveDownloadsHaveDownloadedSegments
                    // `bias` adds that many virtual items at 100%. For example, items at 40 and 60
                    // with `bias` 1 give (100 + 100) / 3 = 66 after truncation.
                    percentage = ((totalPercentage + bias * 100f) / (downloadCount + bias)).toInt()
                }
            }

            builder.setProgress(100, percentage, indeterminate)
        }
        builder.t(true)
        builder.w(false)

        return builder.build()
    }

    @JvmStatic
    fun buildNotificationWithFlag(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
    ): Notification {
        return createBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            X0_2.c,
        ).build()
    }

    @JvmStatic
    fun buildDefaultNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
    ): Notification {
        return createBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            X0_2.a,
        ).build()
    }

    private fun createBuilder(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        titleStringId: Int,
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)

        // Only a real resource ID is looked up, because the sentinel is not a string resource.
        if (titleStringId != noTitleStringId) {
            builder.n(context.resources.getString(titleStringId))
        }

        contentIntent?.let {
            builder.l(it)
        }

        message?.let {
            builder.setStyle(NotificationCompat.b_2().h(it))
        }
        return builder
    }
}
