/*
 * Turns the extras assets, their thumbnails and their watch-list entries into rows for a
 * RecyclerView list adapter. Setting any of the three lists, or calling loadingStarted or
 * loadingFinished, rebuilds the whole row list with generateNewList and submits it, and DiffUtil
 * then works out what changed. While the placeholder flag is set, the list holds eight placeholder
 * rows, and an empty result becomes a single no-data row. The view type is the row type's enum
 * ordinal, which onCreateViewHolder maps back to a holder. Item rows forward play and download
 * actions to the constructor callbacks.
 */
package com.wb.wbtvd.domain.title.extras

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
import com.wb.wbtvd.view.DownloadButton
import kotlin.properties.Delegates
import timber.log.Timber

class ExtrasListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    private val onPlayListener: (TitleAssetDetail, Int) -> Unit,
    private val onNewDownloadListener: (DownloadButton, String, Long?) -> Unit,
    private val onRemoveAndDownloadListener: (Long, Long, DownloadButton) -> Unit,
    private val onExpiredClickListener: (DownloadItem, Int) -> Unit
) : ListAdapter<ExtrasListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set by loadingStarted, and cleared by loadingFinished and by assigning items, so new data
     * always replaces the placeholders.
     */
    private var itemsPlaceholder: Boolean = false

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

    /**
     * Assets are sorted by assetOrder, and each is joined to the first thumbnail whose videoId
     * equals its assetId and to the first watch-list entry with that assetId, or to null when none
     * matches.
     */
    private fun generateNewList(): List<ExtrasListAdapterItem> = mutableListOf<ExtrasListAdapterItem>().apply {
        when {
            // Placeholder rows shown while loading
            itemsPlaceholder -> repeat(8) { add(Placeholder()) }

            else -> addAll(items
                .sortedBy { it.assetOrder }
                .map { asset ->
                    Item(
                        asset = asset,
                        thumbnailUrl = thumbnails.find { it.videoId == asset.assetId },
                        watchListDetail = watchListDetails.find { it.assetId == asset.assetId },
                    )
                })
        }

        // Reached when not loading and items is empty, so assigning an empty items list leaves
        // just one NoData row.
        if (isEmpty()) {
            add(NoData())
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            // onPlayListener gets the asset plus resolveRemaining from its watch-list entry, or 0
            // when no entry matched.
            item is Item && holder is ExtraViewHolder -> holder.bind(
                downloadHelper = downloadHelper,
                glide = glide,
                asset = item.asset,
                thumbnailUrl = item.thumbnailUrl,
                watchListDetail = item.watchListDetail,
                onPlayListener = { onPlayListener(item.asset, item.watchListDetail?.resolveRemaining() ?: 0) },
                onNewDownloadListener = onNewDownloadListener,
                onRemoveAndDownloadListener = {
                    item.asset?.run {
                        onRemoveAndDownloadListener(assetId!!, titleId!!, it)
                    }
                },
                onExpiredClickListener = { downloadItem, position ->
                    onExpiredClickListener(downloadItem, position)
                }
            )

            // Placeholder and no-data holders have nothing to bind.
            item is Placeholder && holder is ExtraPlaceholderViewHolder -> Unit
            item is NoData && holder is NoDataViewHolder -> Unit

            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the ordinal from getItemViewType back to a type; an unknown value gives null and
        // falls to the else branch.
        val currentType = ExtrasListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }

        return when (currentType) {
            ExtrasListAdapterItem.Type.ITEM -> ExtraViewHolder.create(parent)
            ExtrasListAdapterItem.Type.PLACEHOLDER -> ExtraPlaceholderViewHolder.create(parent)
            ExtrasListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {
        /**
         * Rows match by id, and a matched row counts as unchanged only when equals holds.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ExtrasListAdapterItem> = object : DiffUtil.ItemCallback<ExtrasListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ExtrasListAdapterItem, newItem: ExtrasListAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ExtrasListAdapterItem, newItem: ExtrasListAdapterItem) =
                oldItem == newItem
        }
    }
}
