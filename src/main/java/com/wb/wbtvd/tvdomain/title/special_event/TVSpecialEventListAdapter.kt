/*
 * Builds the TV list of a special event's assets from three observable lists (assets, thumbnails,
 * watch-list details); assigning any of them rebuilds the full row list and hands it to
 * ListAdapter, which diffs it against the previous one. loadingStarted only raises a flag, and the
 * next rebuild then leaves out the NoData row. Assigning items or calling loadingFinished clears
 * the flag. Each row's type ordinal picks its view holder, and getEpisodeList turns up to 25
 * current asset rows into AssetDto objects.
 */
package com.wb.wbtvd.tvdomain.title.special_event

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.title.feature.EmptyViewHolder
import com.wb.wbtvd.domain.title.feature.FeatureListAdapterItem
import com.wb.wbtvd.domain.title.feature.Item
import com.wb.wbtvd.domain.title.feature.NoData
import com.wb.wbtvd.domain.title.feature.NoDataViewHolder
import com.wb.wbtvd.domain.title.feature.Placeholder
import com.wb.wbtvd.extension.findBestFit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import kotlin.math.min
import kotlin.properties.Delegates
import timber.log.Timber

class TVSpecialEventListAdapter(
    private val glide: RequestManager,
    private val onPlayListener: (TitleAssetDetail, Int) -> Unit
) : ListAdapter<FeatureListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * While true, a rebuild with no assets gives an empty list rather than a NoData row; setting
     * it does not rebuild by itself.
     */
    private var itemsPlaceholder = false

    /**
     * The flag is cleared before the rebuild, so assigning items always ends the loading state.
     */
    var items: List<TitleAssetDetail> by Delegates.observable(listOf()) { property, oldValue, newValue ->
        itemsPlaceholder = false
        submitList(generateNewList())
    }
    /**
     * Rebuilds without touching the loading flag, so it can fire before or after items.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(listOf()) { property, oldValue, newValue ->
        submitList(generateNewList())
    }
    var watchListDetails: List<WatchListDetail> by Delegates.observable(listOf()) { property, oldValue, newValue ->
        submitList(generateNewList())
    }

    private fun generateNewList(): List<FeatureListAdapterItem> {
        val list = mutableListOf<FeatureListAdapterItem>()


        // Sorted by assetOrder; each asset takes the first thumbnail whose videoId equals its
        // assetId and the first watch-list detail with the same assetId, or null when none
        // matches.
        list += items.sortedBy { it.assetOrder }.map { asset ->
            Item(
                asset,
                thumbnails.firstOrNull { it.videoId == asset.assetId },
                watchListDetails.firstOrNull { it.assetId == asset.assetId }
            )
        }


        // add no data type
        if (list.isEmpty() && !itemsPlaceholder) {
            // For example, with items empty and no load running, the list is the single NoData
            // row.
            list.add(NoData())
        }

        return list
    }

    fun getEpisodeList() : ArrayList<AssetDto>{
        val episodeList: MutableList<AssetDto> = mutableListOf()
        //We show only upto 25 episodes.
        val mItemCount = min(itemCount,25)
        // With zero rows the range 0..-1 is empty and nothing is added; non-Item rows are skipped
        // but still count toward the 25.
        for (i in 0..mItemCount.minus(1)) {
            when (getItem(i)) {
                is Item -> {
                    val asset = getItem(i) as Item
                    // The name is split on "-": "Ep 3 - Finale" gives seq "Ep 3" and title
                    // "Finale", a name without a dash uses itself for both, a null name gives
                    // empty strings, and parts after the second are dropped.
                    val strList : List<String> = asset.asset.name?.split("-") ?: listOf("")
                    val seq:String = strList[0].trim()
                    val title : String = if (strList.size < 2) {
                        seq
                    } else strList[1].trim()
                    val url =
                        asset.thumbnailUrl?.thumbnailList.findBestFit(1000)
                    // Missing ids become 0L and a missing thumbnail becomes an empty URL.
                    episodeList.add(
                        AssetDto(
                            asset.asset.assetId ?: 0L,
                            asset.asset.titleId ?: 0L,
                            seq,
                            title,
                            url?.thumbnailUrl ?: ""
                        )
                    )
                }
                else -> Unit
            }

        }
        // The cast holds because mutableListOf creates an ArrayList on the JVM.
        return episodeList as ArrayList<AssetDto>
    }

    /**
     * The ordinal is turned back into a Type in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    fun loadingFinished() {
        itemsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        itemsPlaceholder = true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every bind of position 0 requests focus, including a rebind after a list change.
        if (position == 0) {
            holder.itemView.requestFocus()
        }
        val item = getItem(position)

        if (item is Item && holder is TVSpecialEventViewHolder) {
            // The click plays the asset from resolveRemaining(), or 0 when it has no watch-list
            // detail.
            holder.bind(
                glide,
                item.asset,
                item.thumbnailUrl,
                item.watchListDetail
            ) { onPlayListener(item.asset, item.watchListDetail?.resolveRemaining() ?: 0) }
        } else if ((item is Placeholder && holder is TVSpecialEventPlaceholderViewHolder) ||
            (item is NoData && holder is NoDataViewHolder)
        )
        else {
            // Only reached when item and holder don't pair up; matched Placeholder and NoData rows
            // need no binding.
            Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (FeatureListAdapterItem.Type.values().getOrNull(viewType)) {
            FeatureListAdapterItem.Type.ITEM -> TVSpecialEventViewHolder.create(parent)
            FeatureListAdapterItem.Type.PLACEHOLDER -> TVSpecialEventPlaceholderViewHolder.create(parent)
            FeatureListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                // getOrNull yields null for an ordinal out of range, and an empty holder is used
                // instead of throwing.
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeatureListAdapterItem>() {
            // Rows match by id, so they keep their place across rebuilds; equality then decides
            // whether a new thumbnail or progress rebinds them.
            override fun areItemsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FeatureListAdapterItem, newItem: FeatureListAdapterItem): Boolean =
                oldItem == newItem
        }
    }
}
