/*
 * Callbacks delivered on the main thread when an offline sync run succeeds or fails.
 */
package com.wb.wbtvd.domain.main.sync

interface OfflineSyncListener {
    fun onError()
    fun onUiUpdate()
}
