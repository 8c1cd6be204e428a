package com.wb.wbtvd.domain.title.episodes_for_feature

import H7.p_2
import H7.r_2
import com.wb.brainiac.model.WatchListDetail

/**
 * Any error becomes a default WatchListDetail, so downstream still gets a value.
 */
internal object WatchListFallbackSingle : (Throwable) -> r_2<out WatchListDetail> {
    override fun invoke(error: Throwable): r_2<out WatchListDetail> {
        return p_2.r(WatchListDetail())
    }
}
