/*
 * A filter predicate that accepts every series summary, so none is dropped.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.SeriesTitleSummary

internal object ShowSeasonsOnlineFilterLambda : (SeriesTitleSummary) -> Boolean {
    override fun invoke(it: SeriesTitleSummary): Boolean {
        return true
    }
}
