/*
 * Logs a failed progress update at error level through Timber.
 */
package com.wb.player.mvp

import timber.log.Timber

internal object SaveProgressErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Cannot update progress now")
    }
}
