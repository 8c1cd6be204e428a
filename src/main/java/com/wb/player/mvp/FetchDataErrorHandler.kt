/*
 * Logs a failed video setup with the asset id and forwards the error to the view's onErrorLoading
 * when a view is attached.
 */
package com.wb.player.mvp

import timber.log.Timber

internal class FetchDataErrorHandler(private val assetId: Long, private val presenter: PlayerPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Failed to set up video for assetId `$assetId`")
        val view = presenter.getView()
        if(view != null) view.onErrorLoading(e)
    }
}
