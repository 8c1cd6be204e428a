/*
 * Forwards warning and error logs to Sentry and ignores all other priorities. Warnings are sent
 * only when a throwable is present, as a WARNING-level message holding the stack trace text,
 * except HTTP errors with codes 504, 404 or 422. Errors are sent as exceptions, and when no
 * throwable is given the message is wrapped in a new Exception. Each throwable is first passed
 * through b_2.b.
 */
package com.wb.logger

import android.util.Log
import K1.b_2
import io.sentry.Sentry
import io.sentry.SentryLevel
import retrofit2.HttpException
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Logs errors and warnings to Sentry.
 * Errors and warnings with exceptions will be logged to Sentry with their full stack traces.
 */
class SentryTree : Timber.Tree() {

    private fun logToSentry(throwable: Throwable) {
        val enhancedThrowable = b_2.b(throwable)
        val sw = StringWriter()
        enhancedThrowable.printStackTrace(PrintWriter(sw))
        val exceptionAsString = sw.toString()
        Sentry.captureMessage(exceptionAsString, SentryLevel.WARNING)
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.WARN -> {
                if (throwable != null) {
                    // Ignore server errors for common codes
                    if (throwable is HttpException) {
                        when (throwable.code()) {
                            504, 404, 422 -> {
                                // Not reported
                            }
                            else -> logToSentry(throwable)
                        }
                    } else {
                        logToSentry(throwable)
                    }
                }
            }
            Log.ERROR -> {
                if (throwable == null) {
                    // The new Exception's stack trace points into this tree and Timber, not at the
                    // original caller.
                    Sentry.captureException(Exception(message))
                } else {
                    val enhancedThrowable = b_2.b(throwable)
                    Sentry.captureException(enhancedThrowable)
                }
            }
        }
    }
}
