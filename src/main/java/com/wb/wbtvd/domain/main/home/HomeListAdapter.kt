/*
 * Builds the home screen as one vertical list of section rows and adapts each row to its own view
 * holder. The billboard, brand, recent, watch-now and other-list data, plus the per-list nested
 * items in nestedLists, are held in properties. Each setter or loading call rebuilds the whole row
 * list through generateNewList and hands it to submitList. Placeholder flags decide whether a
 * section shows loading rows or real content. Calling loadingStarted first and then the matching
 * loading*Finished call or setter replaces the placeholders. getItemViewType and
 * onCreateViewHolder link each row's Type ordinal to a holder, and onBindViewHolder feeds the
 * row's data into it.
 */
package com.wb.wbtvd.domain.main.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.player.download.DownloadItem
import com.wb.player.pref.DownloadPreferences
import com.wb.wbtvd.domain.main.home.downloads.DownloadListViewHolder
import com.wb.wbtvd.domain.main.home.favorite.FavoriteListViewHolder
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowItem
import com.wb.wbtvd.domain.main.home.watchnow.WatchNowListViewHolder
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.DownloadButton
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Each constructor callback is wired into the view holders built in onCreateViewHolder, and some
 * are also passed to bind in onBindViewHolder. The adapter itself invokes none of them directly.
 */
class HomeListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    private val onTitleClickListener: (PublishListItemDisplayName, View) -> Unit,
    private val onWatchNowTitleClickListener: (Title) -> Unit,
    private val onAppSectionClickListener: (PublishListItemDisplayName) -> Unit,
    private val onSummaryClickListener: (HomeScreenPublishList, PublishListItemDisplayName) -> Unit,
    private val onViewAllClickListener: () -> Unit,
    private val onFavoriteClickListener: () -> Unit,
    private val onAssetClickListener: (PublishListItemDisplayName) -> Unit,
    private val onAssetLongClickListener: (PublishListItemDisplayName) -> Unit,
    private val onBrandClickListener: (Brand) -> Unit,
    private val onAssetResumeClickListener: (WatchListDetailFull, Int?) -> Unit,
    private val onAssetResumeLongClickListener: (WatchListDetailFull, Int?) -> Unit,
    private val onWatchNowLongPressClickListener: (Title) -> Unit,
    private val onDownloadAssetClickListener: (DownloadItem, Int?) -> Unit,
    private val onRemoveClick: (DownloadButton, Long, Int?) -> Unit,
    private val onDownloadViewAllClickListener: () -> Unit,
    private val onBillboardCreated: (Int) -> Unit,
) : ListAdapter<HomeListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Nested item lists keyed by the parent HomeScreenPublishList id. A second addNestedList call
     * for the same id replaces the earlier list. The map keeps insertion order, which
     * getBillboardSize relies on.
     */
    private val nestedLists: MutableMap<Long, List<PublishListItemDisplayName>> = mutableMapOf()

    /**
     * The four flags are all set by loadingStarted. While a flag is true, generateNewList shows
     * placeholder rows for that section, or no row at all for the billboard.
     */
    private var billboardListPlaceholder = false

    private var brandListPlaceholder = false

    private var recentListPlaceholder = false

    private var otherListPlaceholder = false

    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first holder is
     * created. generateNewList reads it to load downloads.
     */
    var context: Context? = null

    var brandList: List<Brand> by Delegates.observable(emptyList()) { _, _, _ ->
        brandListPlaceholder = false
        submitList(generateNewList())
    }

    var billboardList: HomeScreenPublishList? by Delegates.observable(null) { _, _, _ ->
        billboardListPlaceholder = false
        submitList(generateNewList())
    }

    var otherLists: List<HomeScreenPublishList> by Delegates.observable(emptyList()) { _, _, _ ->
        otherListPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Unlike the other observable setters, this one does not clear recentListPlaceholder. Only
     * loadingRecentFinished and loadingStarted change that flag.
     */
    var recentList: List<WatchListDetailFull> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    private var watchNowList: List<WatchNowItem> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * Pairs each BrowseTitle with the Title of the same id and keeps homeTitleList order. Entries
     * with no match are dropped. For example, home ids [1, 2, 3] with titles [2, 3] give two
     * items. A null homeTitleList throws through !!.
     */
    fun addWatchNowList(homeTitleList: List<BrowseTitle>?, titleList: List<Title>?) {
        val completeList = arrayListOf<WatchNowItem>()
        homeTitleList!!.forEach { homeItem ->
            val assetTitle: Title? = titleList?.find {
                it.id == homeItem.id
            }

            assetTitle?.let {
                completeList.add(WatchNowItem(homeItem, it))
            }
        }
        watchNowList = completeList
        submitList(generateNewList())
    }

    /**
     * The Type ordinal is the view type, and onCreateViewHolder maps it back to a Type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * Both billboardList and otherLists look up their nested items here by id, so the list only
     * updates once a nested list for that id has been added.
     */
    fun addNestedList(parentList: HomeScreenPublishList, nestedList: List<PublishListItemDisplayName>) {
        nestedLists[parentList.id] = nestedList
        submitList(generateNewList())
    }

    /**
     * Returns the size of the first-inserted nested list, whichever parent it belongs to, or 0
     * when none has been added yet.
     */
    fun getBillboardSize(): Int = if (nestedLists.isNotEmpty()) {
        val key = nestedLists.keys.iterator().next()
        nestedLists[key]?.size ?: 0
    } else {
        0
    }

    /**
     * True when there is no billboardList, or when its id has no nested list or only an empty one.
     */
    fun isBillboardEmpty(): Boolean = billboardList?.let {
        nestedLists[it.id].orEmpty().isEmpty()
    } ?: true

    /**
     * True when there are no nested lists or every one of them is empty.
     */
    fun isEmpty(): Boolean = nestedLists.filter {
        it.value.isNotEmpty()
    }.isEmpty()

    fun loadingBillboardFinished() {
        billboardListPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingBrandFinished() {
        brandListPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingOtherFinished() {
        otherListPlaceholder = false
        submitList(generateNewList(true))
    }

    fun loadingRecentFinished() {
        recentListPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        billboardListPlaceholder = true
        otherListPlaceholder = true
        recentListPlaceholder = true
        brandListPlaceholder = true
        submitList(generateNewList())
    }

    /**
     * The row subtype must match the holder subtype. If they do not match, only a warning is
     * logged and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is WatchNow && holder is WatchNowListViewHolder -> {
                holder.bind(item.titleList, onViewAllClickListener)
            }
            item is Billboard && holder is BillboardListViewHolder -> {
                holder.bind(item.nestedList)
            }
            item is Recent && holder is RecentListViewHolder -> {
                holder.bind(item.watchingList)
            }
            item is BrandItem && holder is BrandListViewHolder -> {
                holder.bind(item.brandList)
            }
            item is Favorite && holder is FavoriteListViewHolder -> {
                holder.bind(item.favoriteList, onFavoriteClickListener)
            }
            item is Download && holder is DownloadListViewHolder -> {
                holder.bind(item.downloadList, onDownloadViewAllClickListener)
            }
            item is Other && holder is OtherListViewHolder -> {
                holder.bind(item.publishList, item.nestedList, onSummaryClickListener)
            }
            // placeholders need no binding
            item is BillboardPlaceholder && holder is BillboardListPlaceholderViewHolder -> {
            }
            item is RecentPlaceholder && holder is RecentListPlaceholderViewHolder -> {
            }
            item is OtherPlaceholder && holder is OtherListPlaceholderViewHolder -> {
            }
            item is BrandPlaceholder && holder is BrandListPlaceholderViewHolder -> {
            }
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for generateNewList, which needs a Context to read download preferences.
        context = parent.context
        // firstOrNull gives null for an unknown view type, and null falls through to the else
        // branch.
        return HomeListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }.let {

            when (it) {
                HomeListAdapterItem.Type.BILLBOARD -> {
                    BillboardListViewHolder.create(parent, glide, {
                        onAssetClickListener.invoke(it)
                    }, {
                        onAppSectionClickListener.invoke(it)
                    }, onBillboardCreated)
                }
                HomeListAdapterItem.Type.RECENT -> {
                    // resolveRemaining is computed on each click, and its Int? result goes with
                    // the WatchListDetailFull to the callback.
                    RecentListViewHolder.create(parent, glide, { resume ->
                        onAssetResumeClickListener(resume, resume.resolveRemaining())
                    }, { resume ->
                        onAssetResumeLongClickListener(resume, resume.resolveRemaining())
                    })
                }
                HomeListAdapterItem.Type.OTHER -> {
                    OtherListViewHolder.create(parent, glide, { other, view ->
                        onTitleClickListener(other, view)
                    }, {
                        onAppSectionClickListener.invoke(it)
                    }, {
                        onAssetLongClickListener.invoke(it)
                    })
                }
                HomeListAdapterItem.Type.BRAND -> {
                    BrandListViewHolder.create(parent, glide, {
                        onBrandClickListener.invoke(it)
                    })
                }
                HomeListAdapterItem.Type.WATCH_NOW -> {
                    WatchNowListViewHolder.create(parent,
                        { onWatchNowTitleClickListener.invoke(it) },
                        { onWatchNowLongPressClickListener.invoke(it) })
                }
                // Favorites reuse the watch-now title click and long-press callbacks.
                HomeListAdapterItem.Type.FAVORITE -> {
                    FavoriteListViewHolder.create(parent,
                        { onWatchNowTitleClickListener.invoke(it) },
                        { onWatchNowLongPressClickListener.invoke(it) })
                }
                HomeListAdapterItem.Type.DOWNLOAD -> {
                    DownloadListViewHolder.create(downloadHelper, parent, { item, position ->
                        onDownloadAssetClickListener(item, position)
                    }, { view, id, position ->
                        onRemoveClick(view, id, position)
                    })
                }
                HomeListAdapterItem.Type.BILLBOARD_PLACEHOLDER -> {
                    BillboardListPlaceholderViewHolder.create(parent, glide)
                }
                HomeListAdapterItem.Type.BRAND_PLACEHOLDER -> {
                    BrandListPlaceholderViewHolder.create(parent, glide)
                }
                HomeListAdapterItem.Type.RECENT_PLACEHOLDER -> {
                    RecentListPlaceholderViewHolder.create(parent, glide)
                }
                HomeListAdapterItem.Type.OTHER_PLACEHOLDER -> {
                    OtherListPlaceholderViewHolder.create(parent, glide)
                }
                else -> {
                    Timber.w("Unsupported view type '$viewType'")
                    // Returned instead of throwing, so an unknown type still shows as an empty
                    // row.
                    EmptyViewHolder.create(parent)
                }
            }
        }
    }

    /**
     * Returns the only item when exactly one nested list is non-empty and it holds exactly one
     * entry. For example, {5: [a], 7: []} gives a, while {5: [a], 7: [b]} or {5: [a, b]} give
     * null.
     */
    fun singleTitle(): PublishListItemDisplayName? = nestedLists.filter {
        it.value.isNotEmpty()
    }.takeIf {
        it.size == 1 && it.values.firstOrNull()?.size == 1
    }?.values?.firstOrNull()?.firstOrNull()

    fun updateFavoritesAndDownloads() {
        submitList(generateNewList())
    }

    /**
     * Rows are added in a fixed order: billboard, watch now, brands, recent, favorites and
     * downloads, then the other lists. Favorites and downloads are read fresh on each call, so
     * updateFavoritesAndDownloads only needs to rebuild. For example, right after loadingStarted
     * with no data, the list is BrandPlaceholder, RecentPlaceholder and five OtherPlaceholder
     * rows, seven in all.
     */
    private fun generateNewList(checkEmpty: Boolean = false): MutableList<HomeListAdapterItem> {
        val completeList = mutableListOf<HomeListAdapterItem>()
        val favoriteList = FavoritesSingletonProvider.homeFavoriteList
        // preferences is null-checked, so a null result gives an empty download list.
        val preferences = DownloadPreferences.from(context)
        val downloadList = preferences?.getDownloadList() ?: emptyList()
        // No billboard placeholder row is added here, so the billboard section is simply absent
        // until its flag clears.
        if (!billboardListPlaceholder) {
            billboardList?.let {
                completeList.add(Billboard(it, nestedLists[it.id].orEmpty()))
            }
        }

        if (watchNowList.isNotEmpty())
            completeList.add(WatchNow(watchNowList))

        if (brandListPlaceholder)
            completeList.add(BrandPlaceholder())
        else if (brandList.isNotEmpty())
            completeList.add(BrandItem(brandList))

        if (recentListPlaceholder) {
            completeList.add(RecentPlaceholder())
        } else if (!recentListPlaceholder && (recentList.isNotEmpty() || watchNowList.isNotEmpty() || brandList.isNotEmpty())) {
            completeList.add(Recent(recentList))
        }
        // Favorites and downloads are shown only when watch-now or brand content is present, even
        // if they have entries of their own.
        if (watchNowList.isNotEmpty() || brandList.isNotEmpty()) {
            // add the favorite list
            completeList.add(Favorite(favoriteList))

            // add the download list
            completeList.add(Download(downloadList))
        }

        // Five fixed placeholder rows stand in for the other lists while they load.
        if (otherListPlaceholder) {
            completeList.add(OtherPlaceholder())
            completeList.add(OtherPlaceholder())
            completeList.add(OtherPlaceholder())
            completeList.add(OtherPlaceholder())
            completeList.add(OtherPlaceholder())
        } else if (!otherListPlaceholder) {
            otherLists.map {
                // Lists whose nested items have not arrived yet get an empty nested list, not a
                // missing row.
                Other(it, nestedLists[it.id].orEmpty())
            }.let {
                completeList.addAll(it)
            }
        }
        return completeList
    }

    companion object {
        var forceRefresh: Boolean = false

        /**
         * Rows are matched by id. Because contents always compare as different, every matched row
         * is rebound on each submitList.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeListAdapterItem> =
            object : DiffUtil.ItemCallback<HomeListAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: HomeListAdapterItem,
                    newItem: HomeListAdapterItem
                ): Boolean = oldItem.id == newItem.id
                override fun areContentsTheSame(
                    oldItem: HomeListAdapterItem,
                    newItem: HomeListAdapterItem
                ): Boolean = false
            }
    }
}
