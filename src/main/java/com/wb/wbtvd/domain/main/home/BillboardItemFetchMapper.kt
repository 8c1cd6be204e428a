package com.wb.wbtvd.domain.main.home

import H7.r_2
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.jvm.internal.Ref

internal class BillboardItemFetchMapper(
        private val presenter: HomePresenter,
        private val billboardListId: Ref.LongRef)
    : (PublishListItemDisplayName) -> r_2<out PublishListItemDisplayName> {

    override fun invoke(it: PublishListItemDisplayName): r_2<out PublishListItemDisplayName> {
        // Reads the shared billboard id when each item is fetched, not at construction.
        return presenter.fetchVideoInfo(billboardListId.element, it)
    }
}
