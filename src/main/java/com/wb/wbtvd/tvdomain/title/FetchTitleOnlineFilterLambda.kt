/*
 * A filter predicate that accepts every Title, so no fetched title is dropped.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.Title

internal object FetchTitleOnlineFilterLambda : (Title) -> Boolean {
    override fun invoke(it: Title): Boolean = true
}
