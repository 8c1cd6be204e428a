/*
 * Pairs a browse entry with its optional full title for one search row.
 */
package com.wb.wbtvd.tvdomain.search

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title

data class SearchModel(
        val browseTitle: BrowseTitle? = null,
        var title: Title? = null
)
