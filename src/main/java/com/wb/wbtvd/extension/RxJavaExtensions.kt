/*
 * RxJava helpers: tie disposables to a CompositeDisposable, debounce on the computation scheduler,
 * and run an action after a delay on the main thread.
 */
package com.wb.wbtvd.extension

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Returns the same Disposable, so the call can end a subscription chain.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable) = apply { compositeDisposable.add(this) }

/**
 * Emits only after 300 ms pass with no newer item.
 */
fun <T : Any> Observable<T>.debounce(): Observable<T> = debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())

/**
 * Disposing compositeDisposable before the delay ends cancels the action; errors are logged, not
 * rethrown.
 */
fun executeDelayed(
    delayMillis: Long,
    compositeDisposable: CompositeDisposable,
    action: () -> Unit
) {
    Completable.complete()
            .delay(delayMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ action() }, { error -> Timber.w(error, "Failed to execute delayed action") })
            .addTo(compositeDisposable)
}
