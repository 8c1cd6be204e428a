/*
 * Pairs a browse title with its full Title, which may be null.
 */
package com.wb.wbtvd.domain.search

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title

data class Item(val item: BrowseTitle, val title: Title?) : ListAdapterItem()
