/*
 * Wraps a BrowseTitle and an optional Title as one ListAdapterItem.
 */
package com.wb.wbtvd.domain.main.favorites

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title

data class Item(
    val item: BrowseTitle,
    val title: Title?
) : ListAdapterItem()
