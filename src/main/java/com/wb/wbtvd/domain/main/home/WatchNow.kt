/*
 * A home-list entry holding the titles for the Watch Now row.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem

data class WatchNow(
    val titleList: List<WatchNowItem>
) : HomeListAdapterItem()
