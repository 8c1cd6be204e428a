package com.wb.wbtvd.domain.main.home

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

/**
 * Any error is swallowed and replaced by the result of Completable.complete().
 */
internal object RecentlyWatchedEmptyFallback : (Throwable) -> CompletableSource {
    override fun invoke(error: Throwable): CompletableSource = Completable.complete()
}
