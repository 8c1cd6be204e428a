/*
 * Feeds a title's promo assets into a RecyclerView. The displayed list is rebuilt and resubmitted
 * whenever items, thumbnails or watch-list details are reassigned. Each rebuild sorts assets by
 * assetOrder, pairs each with its matching thumbnail and watch entry, and lets ListAdapter diff
 * the result against the current list. A loading flag holds back the empty-state row until loading
 * finishes or new items arrive.
 */
package com.wb.wbtvd.tvdomain.title.promos

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.domain.title.promos.EmptyViewHolder
import com.wb.wbtvd.domain.title.promos.Item
import com.wb.wbtvd.domain.title.promos.NoData
import com.wb.wbtvd.domain.title.promos.NoDataViewHolder
import com.wb.wbtvd.domain.title.promos.Placeholder
import com.wb.wbtvd.domain.title.promos.PromosListAdapterItem

import timber.log.Timber

import kotlin.properties.Delegates

class PromosListAdapter(private val glide: RequestManager,
                        private val onPlayListener: (TitleAssetDetail, Int) -> Unit) : ListAdapter<PromosListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows count as the same item when their ids match. They are rebound only when the whole
         * wrapped value differs by equality.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PromosListAdapterItem> = object : DiffUtil.ItemCallback<PromosListAdapterItem>() {
            override fun areContentsTheSame(oldItem: PromosListAdapterItem, newItem: PromosListAdapterItem): Boolean =
                    oldItem == newItem

            override fun areItemsTheSame(oldItem: PromosListAdapterItem, newItem: PromosListAdapterItem): Boolean =
                    oldItem.id == newItem.id
        }
    }

    /**
     * Assigning items clears the loading flag before the rebuild, so an empty assignment shows the
     * NoData row.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    private var itemsPlaceholder = false

    /**
     * Thumbnail and watch-detail assignments rebuild the list but leave the loading flag
     * unchanged.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    private fun generateNewList(): List<PromosListAdapterItem> {
        val newItems = mutableListOf<PromosListAdapterItem>()
        // Thumbnails match on videoId and watch entries match on assetId. Where several entries
        // match, the first one wins, and an asset with no match gets null.
        newItems.addAll(items.sortedBy { it.assetOrder }.map { asset ->
            val thumbnail = thumbnails.firstOrNull { it.videoId == asset.assetId }
            val watchList = watchListDetails.firstOrNull { it.assetId == asset.assetId }
            Item(asset, thumbnail, watchList)
        })
        // With no assets and no load running, the list holds a single NoData row. While loading,
        // an empty list shows no rows at all.
        if (newItems.isEmpty() && !itemsPlaceholder) {
            newItems.add(NoData())
        }
        return newItems
    }

    /**
     * The view type is the enum ordinal, which onCreateViewHolder maps back to a type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * This only sets the flag and submits nothing, so it affects the next rebuild.
     */
    fun loadingStarted() {
        itemsPlaceholder = true
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * An ordinal with no matching type is logged and gets an empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (PromosListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
        PromosListAdapterItem.Type.ITEM -> TVPromoViewHolder.create(parent)
        PromosListAdapterItem.Type.PLACEHOLDER -> TVPromoPlaceholderViewHolder.create(parent)
        PromosListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
        else -> {
            Timber.w("Unsupported view type '$viewType'")
            EmptyViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Item && holder is TVPromoViewHolder -> {
                holder.bind(glide, item.asset, item.thumbnailUrl, item.watchListDetail) {
                    // The callback receives the asset and the remaining time, or 0 when there is
                    // no watch detail.
                    onPlayListener(item.asset, item.watchListDetail?.resolveRemaining() ?: 0)
                }
            }

            item is Placeholder && holder is TVPromoPlaceholderViewHolder -> {

            }

            item is NoData && holder is NoDataViewHolder -> {

            }

            else -> {
                // A mismatched item and holder pair is only logged, and the row stays unbound.
                Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }
}
