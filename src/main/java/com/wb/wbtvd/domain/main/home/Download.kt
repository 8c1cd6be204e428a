/*
 * Home list row that carries a list of download items shown together.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.player.download.DownloadItem

data class Download(val downloadList: List<DownloadItem>) : HomeListAdapterItem()
