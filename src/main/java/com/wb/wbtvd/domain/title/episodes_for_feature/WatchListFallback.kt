/*
 * Turns any error into a newly built WatchListDetail from its no-argument constructor, discarding
 * the error.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.WatchListDetail

internal object WatchListFallback : (Throwable) -> WatchListDetail {
    override fun invoke(error: Throwable): WatchListDetail {
        return WatchListDetail()
    }
}
