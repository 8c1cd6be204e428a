/*
 * Feeds a RecyclerView with feature rows built from three inputs that are set independently:
 * assets, thumbnails and watch list entries. Setting any of them, or calling loadingStarted or
 * loadingFinished, rebuilds the whole list through generateNewList and submits it to ListAdapter.
 * ListAdapter then diffs it against the previous list with DIFF_CALLBACK. Each row's Type ordinal
 * serves as its view type, so onCreateViewHolder turns it back into a holder class.
 * onBindViewHolder binds only asset rows and wraps their callbacks so each one receives that row's
 * asset. Whether the list shows the placeholder is held in itemsPlaceholder across calls.
 */
package com.wb.wbtvd.domain.title.feature

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.ITEM
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.ITEM_ALTERNATIVE
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.NO_DATA
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.PLACEHOLDER
import com.wb.wbtvd.view.DownloadButton
import kotlin.properties.Delegates
import timber.log.Timber

class FeatureListAdapter(
        private val downloadHelper: UiHelper,
        private val glide: RequestManager,
        private val onPlayListener: (TitleAssetDetail?, Int?) -> Unit,
        private val onNewDownloadListener: (DownloadButton, String?, Long?) -> Unit,
        internal val onRemoveAndDownloadListener: (Long?, DownloadButton?) -> Unit,
        private val onExpiredClickListener: (DownloadItem?, Int?) -> Unit
) : ListAdapter<FeatureListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every assignment clears placeholder mode and rebuilds the list, even if the list assigned is
     * the same. So new assets replace the loading row without a call to loadingFinished.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Thumbnails and watch list entries can arrive before or after the assets. Each assignment
     * rebuilds the list, so rows pick up their matches whichever input comes last.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * if true will set [Placeholder] items
     */
    internal var itemsPlaceholder: Boolean = false

    /**
     * Returns either a single placeholder row or one row per asset sorted by assetOrder. Each
     * asset row is joined with the first thumbnail whose videoId equals its assetId and the first
     * watch list entry with that assetId, or null if there is none. For example, assets with order
     * 2 and 1 become rows ordered 1, then 2.
     */
    @Suppress("LocalVariableName")
    internal fun generateNewList(): List<FeatureListAdapterItem> {
        val _items = mutableListOf<FeatureListAdapterItem>()

        when {
            itemsPlaceholder -> _items.add(Placeholder())
            else -> {
                _items.addAll(items.sortedBy { it.assetOrder }
                        .map {
                            Item(
                                    asset = it,
                                    thumbnailUrl = thumbnails.firstOrNull { th -> th.videoId == it.assetId },
                                    watchListDetail = watchListDetails.firstOrNull { lith -> lith.assetId == it.assetId }
                            )
                        }
                )
            }
        }

        // The list can only be empty here when placeholder mode is off and there are no assets. In
        // that case it shows a single no-data row instead of a blank list.
        if (_items.isEmpty()) {
            _items.add(NoData())
        }

        return _items
    }

    /**
     * The ordinal becomes the view type, and onCreateViewHolder looks it up again by ordinal, so
     * the Type order must match that lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Swaps all rows for one placeholder but keeps items, thumbnails and watch list entries.
     * loadingFinished then rebuilds the same rows.
     */
    fun loadingStarted() {
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item is Item && holder is FeatureViewHolder) {
            // The play callback receives the asset and the watch list entry's resolveRemaining()
            // value, or 0 when the asset has no entry.
            holder.bind(
                    downloadHelper,
                    glide,
                    item.asset,
                    item.thumbnailUrl,
                    item.watchListDetail,
                    onPlayListener = {
                        onPlayListener.invoke(
                                item.asset,
                                item.watchListDetail?.resolveRemaining() ?: 0
                        )
                    },
                    onNewDownloadListener = onNewDownloadListener,
                    onRemoveAndDownloadListener = {
                        onRemoveAndDownloadListener.invoke(
                                item.asset.assetId!!,
                                it
                        )
                    },
                    onExpiredClickListener = { item, position ->
                        onExpiredClickListener.invoke(item, position)
                    })
        } else if ((item is Placeholder && holder is FeaturePlaceholderViewHolder) || (item is NoData && holder is NoDataViewHolder)) {
            // NO-OP
        } else {
            // Any other pairing of item and holder is only logged, and the holder is left unbound.
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Reverses getItemViewType by matching the ordinal. An unknown number gives null, which
        // falls to else and produces an EmptyViewHolder, so RecyclerView still gets a holder.
        val viewHolder = when (FeatureListAdapterItem.Type.values()
                .firstOrNull { it.ordinal == viewType }) {
            ITEM -> FeatureViewHolder.create(parent)
            ITEM_ALTERNATIVE -> AlternativeViewHolder.create(parent)
            PLACEHOLDER -> FeaturePlaceholderViewHolder.create(parent)
            NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

        return viewHolder
    }

    companion object {
        /**
         * Rows count as the same when their ids match (the asset hashCode, or the fixed values -1
         * and -2). They count as unchanged when equals holds, which every subclass must implement.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeatureListAdapterItem>() {
            override fun areItemsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
