/*
 * Keeps downloads that were viewed offline and already carry a watch-list detail; both conditions
 * must be true.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.player.download.DownloadItem

internal object RecentlyWatchedFilter : (DownloadItem) -> Boolean {
    override fun invoke(item: DownloadItem): Boolean =
        item.viewedInOffline && item.watchListDetail != null
}
