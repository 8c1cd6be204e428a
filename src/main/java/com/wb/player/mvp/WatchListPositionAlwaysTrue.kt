/*
 * Predicate that accepts every watch-list detail, whatever its position value.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.WatchListDetail

internal object WatchListPositionAlwaysTrue : (WatchListDetail) -> Boolean {
    override fun invoke(it: WatchListDetail) = true


}
