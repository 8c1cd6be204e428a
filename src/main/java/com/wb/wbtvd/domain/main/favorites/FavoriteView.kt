/*
 * Lists the callbacks a favorites view receives: loading indicator on and off, title added or
 * removed, and browse lists displayed.
 */
package com.wb.wbtvd.domain.main.favorites

import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.mvp.MvpView

interface FavoriteView : MvpView {

    fun onAddTitle(title: Title)
    fun onShowLoading()
    fun onDismissLoading()
    fun onDisplayData()
    fun onAddItemList(titles: List<BrowseTitle>)
    fun onRemoveTitle()
}
