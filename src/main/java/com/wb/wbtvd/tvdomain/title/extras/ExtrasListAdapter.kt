/*
 * Feeds a RecyclerView of title extras through ListAdapter diffing. Assigning any of the three
 * observable lists (items, thumbnails, watch-list details) rebuilds the whole row list, joining by
 * asset id, and submits it. A loading flag suppresses the NoData row while data is pending.
 * Assigning items or calling loadingFinished clears that flag; loadingStarted only sets it and
 * waits for the next rebuild.
 */
package com.wb.wbtvd.tvdomain.title.extras

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.domain.title.extras.EmptyViewHolder
import com.wb.wbtvd.domain.title.extras.ExtrasListAdapterItem
import com.wb.wbtvd.domain.title.extras.Item
import com.wb.wbtvd.domain.title.extras.NoData
import com.wb.wbtvd.domain.title.extras.NoDataViewHolder
import com.wb.wbtvd.domain.title.extras.Placeholder
import kotlin.properties.Delegates
import timber.log.Timber

class ExtrasListAdapter(private val glide: RequestManager,
                        private val onPlayListener: (TitleAssetDetail, Int) -> Unit)
    : ListAdapter<ExtrasListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var itemsPlaceholder = false
    /**
     * Sorts the assets by assetOrder and attaches the first thumbnail whose videoId equals the
     * assetId and the first watch detail with the same assetId, each null if none matches. When
     * the result is empty, one NoData row is added unless loading. With no items, that gives
     * [NoData], or an empty list while loading.
     */
    private fun generateNewList(): List<ExtrasListAdapterItem> {
        val newList = mutableListOf<ExtrasListAdapterItem>()
        val itemList = items.sortedBy { it.assetOrder }
                .map { asset ->
                    Item(asset = asset,
                            thumbnailUrl = thumbnails.find { it.videoId == asset.assetId },
                            watchListDetail = watchListDetails.find { it.assetId == asset.assetId })
                }
        newList.addAll(itemList)
        if (newList.isEmpty() && !itemsPlaceholder) {
            newList += NoData()
        }

        return newList
    }
    /**
     * Any assignment, even of an equal list, clears the loading flag and resubmits, so an empty
     * result now shows NoData.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(listOf()) { _, _, _ ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }
    /**
     * Thumbnails and watch details can arrive after items. They re-run the join without touching
     * the loading flag.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }
    var watchListDetails: List<WatchListDetail> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExtrasListAdapterItem>() {
            // Rows match on id for moves and updates. Contents are compared with equals.
            override fun areItemsTheSame(oldItem: ExtrasListAdapterItem, newItem: ExtrasListAdapterItem): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ExtrasListAdapterItem, newItem: ExtrasListAdapterItem): Boolean =
                    oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder maps it back.
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ExtrasListAdapterItem.Type.values().find { it.ordinal == viewType }) {
            ExtrasListAdapterItem.Type.ITEM -> TVExtraViewHolder.create(parent)
            ExtrasListAdapterItem.Type.PLACEHOLDER -> TVExtraPlaceholderViewHolder.create(parent)
            ExtrasListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)


        when {
            item is Item && holder is TVExtraViewHolder -> holder.bind(
                    glide = glide,
                    asset = item.asset,
                    thumbnailUrl = item.thumbnailUrl,
                    watchListDetail = item.watchListDetail) {
                // The play callback receives the asset and its remaining value from the watch
                // detail, or 0 without one.
                onPlayListener.invoke(item.asset, item.watchListDetail?.resolveRemaining() ?: 0)
            }
            item is Placeholder && holder is TVExtraPlaceholderViewHolder -> Unit // Nothing to bind
            item is NoData && holder is NoDataViewHolder -> Unit // Nothing to do
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    fun loadingStarted() {
        itemsPlaceholder = true
    }

    /**
     * Resubmits so an empty list now shows the NoData row.
     */
    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }
}
