/*
 * A list item pairing a BrowseTitle with a mutable, nullable Title.
 */
package com.wb.wbtvd.domain.main.viewAll

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title

data class Item(
    val item: BrowseTitle,
    var title: Title?
) : ListAdapterItem()
