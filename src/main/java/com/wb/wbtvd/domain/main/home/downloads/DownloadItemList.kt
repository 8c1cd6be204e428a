/*
 * Wraps one DownloadItem as a ListAdapterItem entry for the adapter.
 */
package com.wb.wbtvd.domain.main.home.downloads

import com.wb.player.download.DownloadItem

data class DownloadItemList(val item: DownloadItem) :
    ListAdapterItem()
