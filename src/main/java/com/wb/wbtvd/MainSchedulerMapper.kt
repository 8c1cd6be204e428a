/*
 * Turns a scheduler supplier into a scheduler on the main looper and never calls the supplier.
 */
package com.wb.wbtvd

import android.os.Looper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.Callable

internal object MainSchedulerMapper : Function<Callable<Scheduler>, Scheduler> {

    override fun apply(it: Callable<Scheduler>): Scheduler {

        // Passing true marks its messages as asynchronous, so the looper's synchronization
        // barriers do not hold them back.
        return AndroidSchedulers.from(
            Looper.getMainLooper(), true
        )
    }
}
