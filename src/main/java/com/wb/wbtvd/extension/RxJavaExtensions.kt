package com.wb.wbtvd.extension

import H7.j_2
import K7.a_2
import K7.b_2
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun b_2.addTo(compositeDisposable: a_2) = apply { compositeDisposable.b(this) }

/**
 * The 300 ms window is the same for every caller.
 */
fun <T> j_2<T>.debounce(): j_2<T> = e(300, TimeUnit.MILLISECONDS, e8.a_2.a())

/**
 * Errors are logged as warnings with Timber, not rethrown.
 */
fun executeDelayed(
    delayMillis: Long,
    compositeDisposable: a_2,
    action: () -> Unit
) {
    H7.b_2.d()
            .e(delayMillis, TimeUnit.MILLISECONDS, e8.a_2.a())
            .g(J7.a_2.b())
            .i({ action() }, { error -> Timber.w(error, "Failed to execute delayed action") })
            .addTo(compositeDisposable)
}
