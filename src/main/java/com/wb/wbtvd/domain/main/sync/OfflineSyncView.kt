/*
 * Result callbacks the presenter invokes on the view that hosts the sync.
 */
package com.wb.wbtvd.domain.main.sync

import com.wb.wbtvd.mvp.MvpView

interface OfflineSyncView : MvpView {
    fun onSuccess()
    fun onFail()
}
