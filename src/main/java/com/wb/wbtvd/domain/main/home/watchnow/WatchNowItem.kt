/*
 * Pairs a browse title with an optional title. isFavorite sits outside data-class equality and
 * copy.
 */
package com.wb.wbtvd.domain.main.home.watchnow

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title

data class WatchNowItem(
    val browseTitle: BrowseTitle,
    val title: Title?
) : ListAdapterItem() {
    var isFavorite: Boolean = false
}
