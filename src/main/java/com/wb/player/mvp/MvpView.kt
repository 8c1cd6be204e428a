/*
 * View contract exposing an error callback and an Android Context.
 */
package com.wb.player.mvp

import android.content.Context

interface MvpView {
    fun onError(throwable: Throwable)
    val mvpContext: Context
}
