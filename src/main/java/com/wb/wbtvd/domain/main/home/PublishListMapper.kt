package com.wb.wbtvd.domain.main.home

import H7.r_2
import J7.a_2
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.jvm.internal.Ref

internal class PublishListMapper(
        private val billboardListId: Ref.LongRef,
        private val presenter: HomePresenter,
        private val theBrandId: Ref.ObjectRef<Long?>)
    : (HomeScreenPublishList) -> r_2<out List<PublishListItemDisplayName>> {

    override fun invoke(homeScreenPublishList: HomeScreenPublishList)
            : r_2<out List<PublishListItemDisplayName>> {
        // Recording the id before the item request lets PublishListDataCallback recognise this
        // list later. The ref is shared, so a later billboard list overwrites it.
        if (homeScreenPublishList.purposeType == HomeScreenPublishList.PurposeTypeEnum.BILLBOARDS) {
            billboardListId.element = homeScreenPublishList.publishListId
        }

        // The brand id is read now, so a value set by BrandListCallback applies only if it ran
        // first.
        return presenter.publishListServiceOnline()
                .getPublishListItemsForCurrentUserByPublishListId(
                        homeScreenPublishList.publishListId,
                        false,
                        theBrandId.element
                )
                .o { BillboardItemsMapper(it) }
                .A { BillboardItemFetchMapper(presenter, billboardListId)(it) }
                .Y()
                .h { BillboardFetchErrorCallback(it) }
                .t(a_2.b())
                .j {
                    PublishListDataCallback(billboardListId, homeScreenPublishList, presenter)(it)
                }
    }
}
