/*
 * Feeds a RecyclerView of special event assets. Assigning items, thumbnails or watchListDetails
 * rebuilds the whole row list and submits it to ListAdapter, which diffs it against the previous
 * list. loadingStarted and loadingFinished toggle a flag that swaps the assets for a single
 * Placeholder row, and assigning items also clears that flag. onBindViewHolder passes each Item
 * row to SpecialEventViewHolder with the injected callbacks, and wraps play and
 * remove-and-download to add the resume value and the asset id. getAssetList turns the leading
 * rows into AssetDto values.
 */
package com.wb.wbtvd.domain.title.special_event

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.view.DownloadButton

import kotlin.properties.Delegates

import timber.log.Timber

class SpecialEventListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    private val onPlayListener: (TitleAssetDetail, Int) -> Unit,
    private val onNewDownloadListener: (DownloadButton, String, Long?) -> Unit,
    private val onRemoveAndDownloadListener: (Long, DownloadButton?) -> Unit,
    private val onExpiredClickListener: (DownloadItem?, Int) -> Unit
) :
    ListAdapter<FeatureListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id, so a refreshed asset keeps its row, and a row is redrawn only
         * when the old and new items are unequal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeatureListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: FeatureListAdapterItem,
                newItem: FeatureListAdapterItem
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: FeatureListAdapterItem,
                newItem: FeatureListAdapterItem
            ): Boolean =
                oldItem == newItem
        }
    }

    /**
     * True from loadingStarted until loadingFinished or the next items assignment; while it is
     * set, generateNewList ignores the three stored lists.
     */
    private var itemsPlaceholder = false
    /**
     * Every assignment rebuilds and submits the full list, even an equal one. The three lists may
     * arrive in any order, and a missing thumbnail or watch list entry leaves a null field until
     * it arrives.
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
    /**
     * Read only when a row is bound, so a change reaches rows bound afterwards, not rows already
     * on screen.
     */
    var showType: Boolean = true

    // Builds the displayed list: a placeholder while loading, otherwise the assets sorted by order
    // together with their thumbnail and watch list entry; NoData when nothing is left.
    private fun generateNewList(): List<FeatureListAdapterItem> {
        val generatedList = mutableListOf<FeatureListAdapterItem>()
        if (itemsPlaceholder) {
            generatedList.add(Placeholder())
        } else {
            // Each asset takes the first thumbnail whose videoId equals its assetId and the first
            // watch list entry with the same assetId. sortedBy is stable and puts null assetOrder
            // values first, so ties keep their incoming order.
            items.sortedBy { it.assetOrder }
                .map {
                    Item(
                        it,
                        thumbnails.firstOrNull { item -> item.videoId == it.assetId },
                        watchListDetails.firstOrNull { watchlist -> watchlist.assetId == it.assetId }
                    )
                }.also {
                    generatedList.addAll(it)
                }
        }
        // This runs only outside loading, so an empty items list, or no data yet, shows one NoData
        // row and the list is never empty.
        if (generatedList.isEmpty()) {
            generatedList.add(NoData())
        }
        return generatedList
    }

    // Returns at most the first 25 assets; a name of the form "title - info" is split into both parts.
    fun getAssetList(): ArrayList<AssetDto> {
        val list = arrayListOf<AssetDto>()
        // itemCount also counts Placeholder and NoData rows, but only Item rows add entries, so
        // the result can hold fewer than 25.
        val size = if (itemCount < 25) itemCount else 25
        for (i in 0 until size) {
            val feature = getItem(i)
            if (feature is Item) {
                // Splits on every dash, so "Show - Part 2 - Extra" gives title "Show" and info
                // "Part 2". With no dash, both fields get the whole trimmed name, and a null name
                // gives two empty strings.
                val name = feature.asset.name?.split("-") ?: emptyList()
                val title: String
                val info: String
                when {
                    name.size >= 2 -> {
                        title = name[0].trim()
                        info = name[1].trim()
                    }
                    else -> {
                        title = name.getOrElse(0) { "" }.trim()
                        info = name.getOrElse(0) { "" }.trim()
                    }
                }

                // Null asset or title ids become 0, and the thumbnail is the findBestFit(1000)
                // pick, or an empty string when there is none.
                list.add(
                    AssetDto(
                        feature.asset.assetId ?: 0,
                        feature.asset.titleId ?: 0,
                        title,
                        info,
                        feature.thumbnailUrl?.thumbnailList.findBestFit(1000)?.thumbnailUrl ?: ""
                    )
                )
            }
        }
        return list
    }

    /**
     * The enum ordinal serves as the view type that onCreateViewHolder decodes.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    fun loadingStarted() {
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Placeholder rows need no binding, and any other row and holder pairing is only logged
        // and left unbound.
        when {
            (item is Item && holder is SpecialEventViewHolder) ->
                holder.bind(
                    downloadHelper,
                    glide,
                    item.asset,
                    item.thumbnailUrl,
                    item.watchListDetail,
                    showType,
                    {
                        // The second argument is the watch list entry's resolveRemaining result,
                        // or 0 when there is no entry or it returns null.
                        onPlayListener(
                            item.asset,
                            item.watchListDetail
                                ?.resolveRemaining()
                                ?: 0
                        )
                    },
                    onNewDownloadListener,
                    {
                        onRemoveAndDownloadListener(item.asset.assetId!!, it)
                    }, { item, view ->
                        onExpiredClickListener(item, view)
                    }
                )

            (item is Placeholder) && (holder is SpecialEventPlaceholderViewHolder) -> {
            }
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.ITEM -> SpecialEventViewHolder.create(parent)
            com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem.Type.PLACEHOLDER -> SpecialEventPlaceholderViewHolder.create(
                parent
            )
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
}
