/*
 * Holds the data for one row: a type fixed at construction (TYPE_ITEM by default), a title and
 * order, and one card list per row kind. ItemBuilder.createRow reads only the list matching the
 * type. The viewAll, watchListEmpty and favoriteEmpty flags decide which marker items that row
 * gets.
 */
package com.wb.wbtvd.tvdomain.card

import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem

class RowItem(val type: RowType = RowType.TYPE_ITEM) {
    var title: String? = null
    var displayOrder: Int? = null
    var cards: List<PublishListItemDisplayName>? = null
    var brandCards: List<Brand>? = null
    var watchNowCards: List<WatchNowItem>? = null
    var favoriteCards: List<Title>? = null
    private var mShadow = true
    var viewAll: Boolean = false
    var searchQuery: String? = null
    var viewAllLabel: String? = null
    var watchListCards: List<WatchListDetailFull>? = null
    var watchListEmpty: Boolean = false
    var favoriteEmpty: Boolean = false

    fun useShadow(): Boolean {
        return mShadow
    }

    enum class RowType() {
        TYPE_ITEM,
        TYPE_BILLBOARD,
        TYPE_RECENT,
        TYPE_BRAND,
        TYPE_WATCH_NOW,
        TYPE_FAVORITE,
        TYPE_FOOTER
    }
}
