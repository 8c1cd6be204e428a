/*
 * Assigns a toList copy of the received watch lists to the adapter, so later changes to the source
 * list do not reach it.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.wb.brainiac.model.WatchListDetail

internal class WatchListsSetter(private val adapter: EpisodeFeatListAdapter) : (List<WatchListDetail>) -> Unit {
    override fun invoke(watchListDetails: List<WatchListDetail>) {
        adapter.watchListDetails = watchListDetails.toList()
    }
}
