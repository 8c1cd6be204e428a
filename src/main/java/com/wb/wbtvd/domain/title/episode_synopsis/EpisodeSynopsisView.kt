/*
 * Receives the presenter's title and talent results, delivered on the main thread, between
 * onLoadStart and onLoadFinish.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.mvp.MvpView

interface EpisodeSynopsisView : MvpView {
    fun onShowTitle(title: Title)
    fun onShowTalentList(talentList: List<TitleTalent>)
    fun onLoadStart()
    fun onLoadFinish()
}
