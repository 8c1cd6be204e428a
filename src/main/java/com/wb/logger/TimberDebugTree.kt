package com.wb.logger

import timber.log.Timber

/**
 * Overridden default `DebugTree` to have the default tag "Timber" instead
 */
class TimberDebugTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Any tag passed in is replaced, so every line is tagged Timber.
        super.log(priority, "Timber", message, t)
    }
}
