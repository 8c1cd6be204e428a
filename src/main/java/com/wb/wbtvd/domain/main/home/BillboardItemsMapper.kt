package com.wb.wbtvd.domain.main.home

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import com.wb.brainiac.model.PublishListItemDisplayName

internal object BillboardItemsMapper
    : (List<PublishListItemDisplayName>) -> ObservableSource<out PublishListItemDisplayName> {

    override fun invoke(publishDisplayItemList: List<PublishListItemDisplayName>): ObservableSource<out PublishListItemDisplayName> {
        // Hands the full display-item list to Observable.fromIterable without filtering or reordering it.
        return Observable.fromIterable(publishDisplayItemList)
    }
}
