/*
 * Turns each display item into a SingleSource by delegating to HomePresenter.fetchVideoInfo
 * together with the billboard list id.
 */
package com.wb.wbtvd.domain.main.home

import io.reactivex.rxjava3.core.SingleSource
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.jvm.internal.Ref

internal class BillboardItemFetchMapper(
        private val presenter: HomePresenter,
        private val billboardListId: Ref.LongRef)
    : (PublishListItemDisplayName) -> SingleSource<out PublishListItemDisplayName> {

    override fun invoke(item: PublishListItemDisplayName): SingleSource<out PublishListItemDisplayName> {
        // The id is read from the shared LongRef on every call rather than captured at
        // construction, so a value written later by PublishListMapper is the one passed.
        return presenter.fetchVideoInfo(billboardListId.element, item)
    }
}
