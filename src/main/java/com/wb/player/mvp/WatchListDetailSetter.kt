/*
 * Stores each received watch-list detail on the presenter, replacing the previously fetched one.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.WatchListDetail

internal class WatchListDetailSetter(private val presenter: PlayerPresenter) : (WatchListDetail) -> Unit {
    override fun invoke(detail: WatchListDetail) {
        presenter.lastWatchlistFetched = detail
    }
}
