/*
 * RxJava mapping function that turns a false preparation result into an error.
 */
package com.wb.wbtvd.domain.video

import io.reactivex.functions.Function

object StreamsPreparedCheck : Function<Boolean, Unit> {
    override fun apply(errorFree: Boolean) {
        // A true flag returns Unit, so only failures interrupt the chain.
        if (!errorFree) throw RuntimeException("Failed to prepare online streams")
    }
}
