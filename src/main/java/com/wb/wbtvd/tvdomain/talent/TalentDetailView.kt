/*
 * Declares the callbacks TalentDetailFragment receives as the view attached to
 * TalentDetailPresenter: talent details, a title for each role, the full role list, root titles
 * for child titles, and a hook run when each API call ends.
 */
package com.wb.wbtvd.tvdomain.talent

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Talent
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.mvp.MvpView

interface TalentDetailView : MvpView {
    fun onShowTalentDetail(talent: Talent)
    fun onGetTitleForTalentRole(title: Title)
    fun onShowAllTalentTitles(talentRoleList: List<TitleRole>)

    fun getRootTitleID(
        titleID: Long,
        searchResults: SearchResults<BrowseTitle>
    )
    fun doAfterTerminateApiCall()
    fun onGetRootTitleFromTitle(childTitleID: Long, title: Title)

}
