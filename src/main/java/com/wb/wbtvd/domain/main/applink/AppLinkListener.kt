/*
 * Actions AppLinkNavigator resolves from a link; MainPresenter implements it and forwards most of
 * them to its view.
 */
package com.wb.wbtvd.domain.main.applink

interface AppLinkListener {
    fun onHomescreen()

    fun onTitle(titleId: Long?)

    fun onGoToFavorites()

    fun onGoToDownloads()

    fun onPlayer(titleId: Long, assetId: Long)

    fun onSearch(query: String)

    fun onValidToken(deviceName: String?, expireAt: Double?, secureToken: String)
}
