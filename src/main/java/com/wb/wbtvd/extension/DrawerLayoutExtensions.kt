/*
 * Schedules a drawer close through RxJava and registers the subscription in the caller's
 * CompositeDisposable. Disposing that container cancels a close that has not yet happened.
 */
package com.wb.wbtvd.extension

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.drawerlayout.widget.DrawerLayout
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Closes the drawer after the delay on the main thread
fun DrawerLayout.closeDrawerDelayed(gravity: Int, delayMillis: Long, compositeDisposable: CompositeDisposable) {
    // The delay runs on the computation scheduler, then observeOn moves closeDrawer onto the main
    // thread for the view call. Errors are only logged.
    Completable
        .complete()
        .delay(delayMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { closeDrawer(gravity) },
            { Timber.w(it, "Failed to close drawer") }
        )
        .addTo(compositeDisposable)
}
