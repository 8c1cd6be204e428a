/*
 * Builds the promos list by merging three separately set lists: promo assets, video thumbnails and
 * watch list details. Any change to one of them, or a call to loadingStarted or loadingFinished,
 * rebuilds the whole list in generateNewList and hands it to submitList. The ListAdapter then
 * diffs the new list against the old one with DIFF_CALLBACK. A placeholder flag decides whether
 * eight placeholder rows replace the real assets. Each row's view type is the ordinal of its Type,
 * which onCreateViewHolder maps back to a view holder.
 */
package com.wb.wbtvd.domain.title.promos

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.promos.PromosListAdapterItem.Type
import com.wb.wbtvd.view.DownloadButton
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * A [androidx.recyclerview.widget.ListAdapter] for the Promos list.
 */
class PromosListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    private val onPlayListener: (TitleAssetDetail, Int) -> Unit,
    private val onNewDownloadListener: (DownloadButton, String, Long?) -> Unit
) : ListAdapter<PromosListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Whether placeholder items are shown while data is loading.
     */
    private var itemsPlaceholder = false

    /**
     * The core list of [TitleAssetDetail] items.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        itemsPlaceholder = false
        // Assigning assets also clears the placeholder flag, so the real rows show even if
        // loadingFinished is never called; the thumbnail and watch list setters leave the flag
        // alone.
        submitList(generateNewList())
    }

    /**
     * The core list of [VideoThumbnailURL] items.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * The core list of [WatchListDetail] items.
     */
    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * Generates a new, updated list of [PromosListAdapterItem] items.
     *
     * @return A new [PromosListAdapterItem] list to submit with the list adapter.
     */
    private fun generateNewList() = mutableListOf<PromosListAdapterItem>().apply {
        // While the flag is set, the asset, thumbnail and watch list lists are ignored and eight
        // placeholder rows are shown, all with the same id of -1.
        when (itemsPlaceholder) {
            true -> {
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
                add(Placeholder())
            }
            false -> {
                // Assets are ordered by assetOrder. Each asset is paired with the first thumbnail
                // whose videoId equals its assetId and the first watch list detail with the same
                // assetId, or null when none matches.
                addAll(
                    elements = items.sortedBy { it.assetOrder }.map { asset ->
                        Item(
                            asset = asset,
                            thumbnailUrl = thumbnails.find { it.videoId == asset.assetId },
                            watchListDetail = watchListDetails.find { it.assetId == asset.assetId }
                        )
                    }
                )
            }
        }

        // If the list is empty, just add a "no data" item.
        if (isEmpty()) add(NoData())
    }

    /**
     * Uses the Type ordinal (ITEM 0, PLACEHOLDER 1, NO_DATA 2), so reordering the enum changes the
     * view type values.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only Item rows bind data. The play callback passes the asset and the remaining value
        // from its watch list detail, or 0 when the asset has no detail. Any mismatch between a
        // row and its holder is only logged.
        when (val item = getItem(position)) {
            is Item -> when (holder) {
                is PromoViewHolder -> holder.bind(
                    downloadHelper = downloadHelper,
                    glide = glide,
                    asset = item.asset,
                    thumbnailUrl = item.thumbnailUrl,
                    watchListDetail = item.watchListDetail,
                    onPlayListener = {
                        onPlayListener.invoke(
                            item.asset,
                            item.watchListDetail?.resolveRemaining() ?: 0
                        )
                    },
                    onNewDownloadListener = onNewDownloadListener
                )
                else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
            is Placeholder -> when (holder) {
                is PromoPlaceholderViewHolder -> {
                    // Nothing to do.
                }
                else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
            is NoData -> when (holder) {
                is NoDataViewHolder -> {
                    // Nothing to do.
                }
                else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }

    /**
     * Maps the ordinal back to a Type; an unknown value logs a warning and falls back to an empty
     * holder, so nothing throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (Type.values().find { it.ordinal == viewType }) {
            Type.ITEM -> PromoViewHolder.create(parent = parent)
            Type.PLACEHOLDER -> PromoPlaceholderViewHolder.create(parent = parent)
            Type.NO_DATA -> NoDataViewHolder.create(parent = parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent = parent)
            }
        }

    /**
     * Notifies the list adapter that we've finished loading items.
     */
    fun loadingFinished() {
        itemsPlaceholder = false
        // The rebuild is needed because changing the flag alone does not change the submitted
        // list.
        submitList(generateNewList())
    }

    /**
     * Notifies the list adapter that we're starting to load items.
     */
    fun loadingStarted() {
        // Shows placeholders right away, even if assets are already set.
        itemsPlaceholder = true
        submitList(generateNewList())
    }

    companion object {
        /**
         * Rows count as the same when their ids match (an asset's hash code for Item rows, fixed
         * values for the other rows). Contents are compared with equals, which every subclass must
         * override.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromosListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: PromosListAdapterItem,
                newItem: PromosListAdapterItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: PromosListAdapterItem,
                newItem: PromosListAdapterItem
            ) = oldItem == newItem
        }
    }
}
