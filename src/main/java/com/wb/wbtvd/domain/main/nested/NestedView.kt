/*
 * Receives the nested screen's loading events. A fetch is bracketed by onLoadStart and
 * onLoadFinished, with onAddParentList first, then addChildList per parent, and onSuccess on
 * completion.
 */
package com.wb.wbtvd.domain.main.nested

import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.mvp.MvpView

interface NestedView : MvpView {
    fun onLoadStart()

    fun onLoadFinished()

    fun onAddParentList(parentList: List<PublishListItemDisplayName>)

    fun addChildList(parentList: PublishListItemDisplayName, childList: List<PublishListItemDisplayName>)

    fun onSuccess()

    fun onFirstLoad()

    fun onGlidePrefetch(list: List<PublishListItemDisplayName>)

    fun onShowLoginContent(content: LoginContent)
}
