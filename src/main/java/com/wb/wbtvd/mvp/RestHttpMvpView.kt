package com.wb.wbtvd.mvp

/**
 * Base interface for every view that is using REST services.
 */
interface RestHttpMvpView : MvpView {

    /**
     * Reports a failing HTTP status code together with its message.
     */
    fun onHttpErrorCode(errorCode: Int, message: String)

    fun onHostUnreachable()
}
