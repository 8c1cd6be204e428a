/*
 * Maps any error to a Single emitting one new WatchListDetail, a SingleSource shape usable as an
 * RxJava error-resume fallback; the error is discarded.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import com.wb.brainiac.model.WatchListDetail

internal object WatchListFallbackSingle : (Throwable) -> SingleSource<out WatchListDetail> {
    override fun invoke(error: Throwable): SingleSource<out WatchListDetail> {
        return Single.just(WatchListDetail())
    }
}
