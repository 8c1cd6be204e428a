package com.wb.wbtvd.domain.title.talent

import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.mvp.MvpView

/**
 * TalentPresenter calls only onShowTalentOnline, onLoadStart and onLoadFinish.
 */
interface TalentView : MvpView {
    /**
     * Called when the talent list is ready to be rendered.
     */
    fun onShowTalent(talentList: List<TitleTalent>)

    /**
     * Called when the talent list has been loaded from Brainiac and is ready to be rendered.
     */
    fun onShowTalentOnline(talentList: List<TitleTalent>)

    /**
     * Display must know when an async request starts
     */
    fun onLoadStart()

    /**
     * Display must know when an async request is finished
     */
    fun onLoadFinish()
}
