/*
 * Logs RxJava errors through Timber and picks the level by type. HTTP 404 and 504 and any
 * UndeliverableException go to debug without a stack trace. Every other error goes to error level
 * with the throwable attached.
 */
package com.wb.wbtvd

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

import retrofit2.HttpException

import timber.log.Timber

internal object RxErrorLogger : Consumer<Throwable> {

    /**
     * Other errors are logged as errors. Because this handler is set, RxJava does not rethrow
     * them.
     */
    override fun accept(e: Throwable) {

        if (e is HttpException) {

            if (e.code() == 504) {

                Timber.d("HTTP 504 ERROR HAPPENS ${e.code()}")
            }
            if (e.code() == 404) {

                Timber.d("HTTP 404 ERROR HAPPENS ${e.code()}")
            }
            // The three checks are separate ifs, so this guard makes sure each code is logged
            // once. For example, a 500 skips the first two checks and is logged here with its
            // exception.
            if (e.code() != 404 && e.code() != 504) {

                Timber.e(e, "HTTP ${e.code()} ERROR HAPPENS")
            }
        } else if (e is UndeliverableException) {

            // Only the message is logged, not the stack trace of the wrapped cause.
            Timber.d("UndeliverableException HAPPENS, simple ignore it ${e.message}")
        } else {

            Timber.e(e, "Unhandled Rx error")
        }
    }
}
