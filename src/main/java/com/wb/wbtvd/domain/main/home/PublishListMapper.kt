/*
 * Builds the fetch chain for one home screen publish list. It records the list's id as the
 * billboard id when its purpose is billboards and loads the list's items for the current user and
 * brand. It then fetches video info for each item in order, collects the results into a list and
 * hands that list to PublishListDataCallback on the Android main thread.
 */
package com.wb.wbtvd.domain.main.home

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleSource
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.jvm.internal.Ref

internal class PublishListMapper(
        private val billboardListId: Ref.LongRef,
        private val presenter: HomePresenter,
        private val theBrandId: Ref.ObjectRef<Long?>)
    : (HomeScreenPublishList) -> SingleSource<out List<PublishListItemDisplayName>> {

    override fun invoke(homeScreenPublishList: HomeScreenPublishList)
            : SingleSource<out List<PublishListItemDisplayName>> {
        // Written before the chain is subscribed, so BillboardItemFetchMapper and
        // PublishListDataCallback read the updated id when they run.
        if (homeScreenPublishList.purposeType == HomeScreenPublishList.PurposeTypeEnum.BILLBOARDS) {
            billboardListId.element = homeScreenPublishList.publishListId
        }

        // concatMapSingle fetches items one at a time and keeps their order; doOnError only logs,
        // so errors still reach the subscriber.
        return presenter.publishListServiceOnline()
                .getPublishListItemsForCurrentUserByPublishListId(
                        homeScreenPublishList.publishListId,
                        false,
                        theBrandId.element
                )
                .flatMapObservable { BillboardItemsMapper(it) }
                .concatMapSingle { BillboardItemFetchMapper(presenter, billboardListId)(it) }
                .toList()
                .doOnError { BillboardFetchErrorCallback(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    PublishListDataCallback(billboardListId, homeScreenPublishList, presenter)(it)
                }
    }
}
