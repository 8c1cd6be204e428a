/*
 * Error consumer that logs the given throwable at warning level through Timber and does nothing
 * else.
 */
package com.wb.player.main

import kotlin.jvm.internal.Lambda
import timber.log.Timber

private object PlaybackFinishedLogError : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Timber.w(t)
    }
}
