package com.wb.wbtvd.extension

import H7.b_2
import androidx.drawerlayout.widget.DrawerLayout
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Closes the drawer after the delay on the main thread
fun DrawerLayout.closeDrawerDelayed(gravity: Int, delayMillis: Long, compositeDisposable: K7.a_2) {
    // closeDrawer runs only in the success callback; a failure is just logged, so the drawer then
    // stays open.
    b_2
        .d()
        .e(delayMillis, TimeUnit.MILLISECONDS, e8.a_2.a())
        .g(J7.a_2.b())
        .i(
            { closeDrawer(gravity) },
            { Timber.w(it, "Failed to close drawer") }
        )
        .addTo(compositeDisposable)
}
