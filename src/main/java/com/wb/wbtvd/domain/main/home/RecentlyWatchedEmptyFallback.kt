package com.wb.wbtvd.domain.main.home

import H7.b_2
import H7.d_2

/**
 * Any error is swallowed and replaced by the result of b_2.d().
 */
internal object RecentlyWatchedEmptyFallback : (Throwable) -> d_2 {
    override fun invoke(error: Throwable): d_2 = b_2.d()
}
