/*
 * Turns feature assets, their video thumbnails and their watchlist entries into one diffed row
 * list for a RecyclerView. Setting any of the three lists rebuilds the rows and submits them, so
 * the lists can arrive in any order. Each asset row is matched with its thumbnail and watchlist
 * entry by asset id. A loading flag set by loadingStarted keeps an empty result from showing the
 * no-data row until features arrive or loadingFinished runs.
 */
package com.wb.wbtvd.tvdomain.title.feature

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.domain.title.feature.EmptyViewHolder
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type
import com.wb.wbtvd.domain.title.feature.Item
import com.wb.wbtvd.domain.title.feature.NoData
import com.wb.wbtvd.domain.title.feature.NoDataViewHolder
import com.wb.wbtvd.domain.title.feature.Placeholder
import timber.log.Timber
import kotlin.properties.Delegates

class TVFeatureListAdapter(
    private val glide: RequestManager,
    private val onPlayListener: (TitleAssetDetail, Int) -> Unit
) : ListAdapter<FeatureListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigning features also ends the loading state, so an empty feature list now shows the
     * no-data row.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    // While loading, an empty list does not show the "no data" item
    private var itemsPlaceholder = false

    /**
     * Rows are the assets sorted by assetOrder; a thumbnail matches only when the asset id is
     * non-null and equals its videoId. Example: three assets with orders 2, 0 and 1 become rows in
     * order 0, 1, 2, while no assets and no load in progress give a single NoData row.
     */
    private fun generateNewList(): List<FeatureListAdapterItem> = mutableListOf<FeatureListAdapterItem>().apply {
        addAll(
            items.sortedBy { it.assetOrder }.map { asset ->
                Item(
                    asset,
                    thumbnails.firstOrNull { asset.assetId != null && it.videoId == asset.assetId },
                    watchListDetails.firstOrNull { it.assetId == asset.assetId }
                )
            }
        )

        if (isEmpty() && !itemsPlaceholder)
            add(NoData())
    }

    /**
     * View types are Type ordinals, which onCreateViewHolder maps back to a Type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            item is Item && holder is TVFeatureViewHolder -> {
                holder.bind(glide, item.asset, item.thumbnailUrl, item.watchListDetail) {
                    // The play listener gets the remaining time from the watchlist entry, or 0
                    // when the asset has no entry.
                    onPlayListener(
                        item.asset,
                        item.watchListDetail?.resolveRemaining() ?: 0
                    )
                }
            }
            item is Placeholder && holder is TVFeaturePlaceholderViewHolder -> Unit
            item is NoData && holder is NoDataViewHolder -> Unit
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal with no matching Type falls back to an empty holder and logs a warning.
        val type = Type.values().firstOrNull { it.ordinal == viewType }

        return when (type) {
            Type.ITEM -> TVFeatureViewHolder.create(parent)
            Type.PLACEHOLDER -> TVFeaturePlaceholderViewHolder.create(parent)
            Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '${viewType}'")
                EmptyViewHolder.create(parent)
            }
        }

    }

    /**
     * Only sets the flag; nothing is resubmitted until one of the lists changes or loadingFinished
     * runs.
     */
    fun loadingStarted() {
        itemsPlaceholder = true
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeatureListAdapterItem>() {
            // Rows keep their identity by id, so DiffUtil can move and update them; contents are
            // compared with equals.
            override fun areItemsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean {
                return oldItem == newItem
            }
        }
    }

}
