/*
 * Calls a presenter makes on the title screen: metadata from a title, release and company, the
 * title and its background color, errors, whether a season list exists, the seasons, and
 * selected-season changes given as old and new values.
 */
package com.wb.wbtvd.domain.title

import com.wb.brainiac.model.Company
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRelease
import com.wb.wbtvd.mvp.MvpView

interface TitleView : MvpView {

    fun showMetadata(titleIn: Title?, releaseIn: TitleRelease?, companyIn: Company?)
    fun onShowTitle(title: Title?)
    fun onSetBackgroundColor(title: Title?)
    fun onShowError()
    fun onNoSeasonList()
    fun onShowSeasonList()
    fun onSeasons(newValue: List<SeasonTitleSummary>?)

    fun onSelectedSeason(oldValue: Int, newValue: Int)
}
