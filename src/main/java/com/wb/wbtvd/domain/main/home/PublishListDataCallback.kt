/*
 * Delivers the fetched items of one home screen publish list: if that list is the billboard list
 * recorded in the shared reference, the presenter's billboard list is filled first, then the items
 * are added to the view as a nested list.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.jvm.internal.Ref

internal class PublishListDataCallback(
        private val billboardListId: Ref.LongRef,
        private val homeScreenPublishList: HomeScreenPublishList,
        private val presenter: HomePresenter)
    : (List<PublishListItemDisplayName>) -> Unit {

    override fun invoke(dataList: List<PublishListItemDisplayName>) {
        if (billboardListId.element == homeScreenPublishList.publishListId) {
            presenter.fillBillboardList(dataList)
        }
        // mvpView is nullable, so with no view attached the items are dropped after any billboard
        // fill.
        presenter.mvpView?.addNestedList(homeScreenPublishList, dataList)
    }
}
