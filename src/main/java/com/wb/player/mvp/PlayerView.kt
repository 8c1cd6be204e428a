/*
 * Extends the base view with callbacks the presenter invokes on playback, favorite, MFA, genre and
 * loading outcomes, plus a nullable progress query.
 */
package com.wb.player.mvp

import com.wb.brainiac.model.Genre

interface PlayerView : MvpView {

    fun onPlay()
    fun onFavorite()
    fun onCheckAutoPlay()
    fun onFavoriteError(isFavorite: Boolean)
    fun onTitle(titleText: String)
    fun onMfaSuccess()
    fun onMfaFailure()
    fun onGenreListReady(genreList: List<Genre>)
    fun onErrorLoading(throwable: Throwable)
    fun showLoading()
    fun getCurrentProgress(): Double?

}
