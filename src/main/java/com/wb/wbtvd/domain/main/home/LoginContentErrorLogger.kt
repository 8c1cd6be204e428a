/*
 * Logs a login content error at debug level; the stack trace is printed while the message is being
 * built.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object LoginContentErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("LoginContent error: ${error.message} and ${error.printStackTrace()}")
    }
}
