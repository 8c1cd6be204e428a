/*
 * Declares the two outcomes of a keep-alive attempt: success with a newAuth flag, or failure.
 */
package com.wb.wbtvd.session

interface KeepAliveCallback {
    fun onSuccess(newAuth: Boolean)
    fun onFail()
}
