package com.wb.wbtvd.mvp

import android.content.Context

/**
 * Base interface that represents a View in the mvp pattern.
 */
interface MvpView {

    /**
     * Receives any Throwable; implementations decide how to show it.
     */
    fun onError(throwable: Throwable)

    val mvpContext: Context
}
