/*
 * Builds a RowItem for each row kind and turns a RowItem into a Leanback Row. The create factories
 * fill only the fields their row type needs, sort the cards and set the viewAll, watchListEmpty
 * and favoriteEmpty flags. createRow then picks a card presenter by type, loads the matching card
 * list into an ArrayObjectAdapter, and appends Boolean marker items from those flags. It wraps the
 * adapter in a CardListRow that keeps the RowItem. Favorite state is written onto each card object
 * while the row is built.
 */
package com.wb.wbtvd.tvdomain.card

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import app.resources.StringIds
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem
import com.wb.wbtvd.tvdomain.common.FooterItem
import com.wb.wbtvd.tvdomain.presenter.AbstractCardPresenter
import com.wb.wbtvd.tvdomain.presenter.BillboardCardPresenter
import com.wb.wbtvd.tvdomain.presenter.BrandCardPresenter
import com.wb.wbtvd.tvdomain.presenter.FavoriteCardPresenter
import com.wb.wbtvd.tvdomain.presenter.FooterCardPresenter
import com.wb.wbtvd.tvdomain.presenter.PortraitTitleCardPresenter
import com.wb.wbtvd.tvdomain.presenter.WatchListCardPresenter
import com.wb.wbtvd.utils.FavoritesSingletonProvider

class ItemBuilder {
    companion object {
        /**
         * Billboard rows get no title; cards are ordered by ascending displayOrder, and the
         * displayOrder argument is stored as the row's own order value.
         */
        fun createBillboard(
            displayOrder: Int?,
            billboardList: List<PublishListItemDisplayName>
        ): RowItem {
           return RowItem(RowItem.RowType.TYPE_BILLBOARD).apply {
               this.cards = billboardList.sortedBy { it.displayOrder }
               this.displayOrder = displayOrder
           }
        }

        fun createRecent(context: Context, watchList: List<WatchListDetailFull>?): RowItem {
            return RowItem(RowItem.RowType.TYPE_RECENT).apply {
                this.title = context.getString(StringIds.recentRowTitle)
                this.watchListCards = watchList
                // A null or empty list sets watchListEmpty, which makes createRow append a false
                // marker item after the cards.
                this.watchListEmpty = watchList.isNullOrEmpty()
            }
        }

        fun createBrand(title: String, brandList: List<Brand>?): RowItem {
            return RowItem(RowItem.RowType.TYPE_BRAND).apply {
                this.title = title
                this.brandCards = brandList
            }
        }

        fun createFavorite(context: Context, favoriteList: List<Title>?): RowItem {
            return RowItem(RowItem.RowType.TYPE_FAVORITE).apply {
                this.title = context.getString(StringIds.favoritesRowTitle)
                this.favoriteCards = favoriteList
                this.favoriteEmpty = favoriteList.isNullOrEmpty()
                // View-all is offered only from ten favorites up: 9 gives false, 10 gives true. A
                // null or empty list can never set both this flag and favoriteEmpty.
                this.viewAll = favoriteList != null && favoriteList.size >= 10

            }
        }

        /**
         * Builds a TYPE_ITEM row, the default type. The view-all target comes from the first
         * entry, in input order rather than sorted order, whose summary link URL is not blank. Its
         * URL becomes searchQuery and its list display name the label. With no such entry, viewAll
         * stays false.
         */
        fun createItem(
            title: String?,
            displayOrder: Int?,
            nestedList: List<PublishListItemDisplayName>
        ): RowItem {
            return RowItem().apply {
                this.title = title
                this.displayOrder = displayOrder
                this.cards = nestedList.sortedBy { it.displayOrder }
                nestedList.firstOrNull { !it.publishListSummaryLinkURL.isNullOrBlank() }
                    ?.let {
                        this.viewAll = true
                        this.searchQuery = it.publishListSummaryLinkURL
                        this.viewAllLabel = it.publishListDisplayName
                    }
            }
        }

        /**
         * Watch-now rows always get a view-all entry with a fixed label and display order 0; cards
         * run from the latest titleReleaseDate to the earliest.
         */
        fun createItem(
            title: String?,
            list: List<WatchNowItem>
        ): RowItem {
            return RowItem(RowItem.RowType.TYPE_WATCH_NOW).apply {
                this.title = title
                this.displayOrder = 0
                this.watchNowCards = list.sortedByDescending { it.browseTitle.titleReleaseDate }
                this.viewAll = true
                this.searchQuery = ""
                this.viewAllLabel = "Watch Now"
            }
        }

        /**
         * favoriteIdList is read only for TYPE_WATCH_NOW rows, while TYPE_ITEM rows look up
         * favorites in FavoritesSingletonProvider instead. With the default empty set, every
         * watch-now card is marked not favorite.
         */
        fun createRow(context: Context, rowItem: RowItem, favoriteIdList: Set<Long> = setOf()): Row {
            val presenter: AbstractCardPresenter<*>
            // The when covers every RowType, so presenter is always assigned before it is read
            // below.
            val adapter = when (rowItem.type) {
                RowItem.RowType.TYPE_ITEM -> {
                    presenter = PortraitTitleCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.cards?.forEach {
                            // Sets isFavorite on the card object itself, so the flag reflects the
                            // favorites map as it stands when this row is built.
                            it.isFavorite = FavoritesSingletonProvider.favoritesMap.contains(it.rootTitleId)
                            add(it)
                        }
                    }
                }
                RowItem.RowType.TYPE_BILLBOARD -> {
                    presenter = BillboardCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.cards?.forEach { add(it) }
                    }
                }
                RowItem.RowType.TYPE_RECENT -> {
                    presenter = WatchListCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.watchListCards?.forEach { add(it) }
                    }
                }
                RowItem.RowType.TYPE_WATCH_NOW -> {
                    presenter = PortraitTitleCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.watchNowCards?.forEach {
                            var isFav = false
                            // Any id in the set that equals the card's title id marks the card; a
                            // card whose title is null never matches.
                            favoriteIdList.forEach { favId ->
                                if (it.title?.id == favId) {
                                    isFav = true
                                }
                            }
                            it.isFavorite = isFav
                            add(it)
                        }
                    }
                }
                RowItem.RowType.TYPE_BRAND -> {
                    presenter = BrandCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.brandCards?.forEach { add(it) }
                    }
                }
                RowItem.RowType.TYPE_FAVORITE -> {
                    presenter = FavoriteCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        rowItem.favoriteCards?.forEach { add(it) }
                    }
                }
                RowItem.RowType.TYPE_FOOTER -> {
                    presenter = FooterCardPresenter(context)
                    ArrayObjectAdapter(presenter).apply {
                        // The footer row holds a single FooterItem regardless of the RowItem's
                        // lists.
                        add(FooterItem())
                    }
                }
            }

            // Marker items: true when the row has a view-all entry, false when the row is empty.
            if (rowItem.viewAll) {
                adapter.add(true)
            }
            if (rowItem.watchListEmpty) {
                adapter.add(false)
            }
            if (rowItem.favoriteEmpty) {
                adapter.add(false)
            }

            // Billboard rows get no header; other presenters get a HeaderItem with the row title,
            // and the portrait and default branches build the same row.
            val row = when (presenter) {
                is BillboardCardPresenter -> {
                    CardListRow(null, adapter, rowItem).apply {
                        // The row id is the title's hash code widened to Long, or 0 with no title,
                        // so rows with equal or missing titles share an id.
                        id = rowItem.title?.hashCode()?.toLong() ?: 0
                    }
                }
                is PortraitTitleCardPresenter -> {
                    CardListRow(HeaderItem(rowItem.title), adapter, rowItem).apply {
                        id = rowItem.title?.hashCode()?.toLong() ?: 0
                    }
                }
                else -> {
                    CardListRow(HeaderItem(rowItem.title), adapter, rowItem).apply {
                        id = rowItem.title?.hashCode()?.toLong() ?: 0
                    }
                }
            }
            return row
        }
    }
}
