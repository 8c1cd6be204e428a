/*
 * Forwards sync results from the service to an optional listener on the handler's thread.
 */
package com.wb.wbtvd.domain.main.sync

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class OfflineSyncReceiver(val handler: Handler, val listener: OfflineSyncListener?) :
    ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        // Any other result code is ignored.
        when (resultCode) {
            SUCCESS -> listener?.onUiUpdate()
            FAIL -> listener?.onError()
        }
    }

    companion object {
        /**
         * These values are what OfflineSyncService sends. They are not HTTP responses.
         */
        const val SUCCESS = 200
        const val FAIL = 404
    }
}
