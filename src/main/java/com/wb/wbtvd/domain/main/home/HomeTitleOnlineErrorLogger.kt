/*
 * Logs as a warning that loading a title by id online failed, with the throwable attached.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object HomeTitleOnlineErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "HomePresenter -> Error trying to get title by Id ONLINE")
    }
}
