/*
 * Callbacks the main screen implements for MainPresenter: navigation targets resolved from app
 * links, plus the progress, success, error and expiry outcomes of tokenized login.
 */
package com.wb.wbtvd.domain.main

import com.wb.wbtvd.mvp.MvpView

interface MainView : MvpView {
    fun onGoToPlayer(titleId: Long, assetId: Long)

    fun onGoToHomescreen(homescreenId: Long)

    fun onGoToTitle(titleId: Long?)

    fun onGoToFavorites()

    fun onGoToDownloads()

    fun showSearchSheet(query: String = "")

    fun onTokenizeLogin(deviceName: String?)

    fun onTokenizeError()

    fun onTokenizeExpired()

    fun onProgress()
}
