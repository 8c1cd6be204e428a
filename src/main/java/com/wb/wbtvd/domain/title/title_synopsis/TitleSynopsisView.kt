package com.wb.wbtvd.domain.title.title_synopsis

import com.wb.brainiac.model.Title
import com.wb.wbtvd.mvp.MvpView

/**
 * The presenter calls onLoadStart before fetching, and onLoadTitle only with a Title that was
 * received.
 */
interface TitleSynopsisView : MvpView {

    /**
     * Function that updates the view with Title information.
     */
    fun onLoadTitle(title: Title)

    /**
     * Function that is used by Presenter to inform about it's data loading
     * start.
     */
    fun onLoadStart()

    /**
     * Function that is used by Presenter to inform about it's data loading
     * finish.
     */
    fun onLoadFinish()
}
