/*
 * Logs a setup failure with the asset id and forwards it to the attached view's onErrorLoading, if
 * any.
 */
package com.wb.player.mvp

import timber.log.Timber

internal class FetchStreamInfoErrorHandler(private val assetId: Long, private val presenter: PlayerPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Failed to set up video for assetId `$assetId`")
        val view = presenter.getView()
        if(view != null) view.onErrorLoading(e)
    }
}
