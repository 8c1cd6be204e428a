package com.wb.wbtvd.domain.main.home

import H7.j_2
import H7.m_2
import com.wb.brainiac.model.PublishListItemDisplayName

internal object BillboardItemsMapper
    : (List<PublishListItemDisplayName>) -> m_2<out PublishListItemDisplayName> {

    override fun invoke(publishDisplayItemList: List<PublishListItemDisplayName>): m_2<out PublishListItemDisplayName> {
        // Hands the full display-item list to j_2.E without filtering or reordering it.
        return j_2.E(publishDisplayItemList)
    }
}
