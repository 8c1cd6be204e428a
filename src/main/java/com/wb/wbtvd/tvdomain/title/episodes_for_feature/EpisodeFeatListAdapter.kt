/*
 * Builds the rows of a feature screen's episode list from four lists that are set separately, and
 * hands the merged result to a ListAdapter. Setting thumbnails, watchListDetails, episodeTitles or
 * assets rebuilds the whole list through generateNewList and submits it, so the setters can run in
 * any order. The assetsPlaceholder flag decides whether an empty result shows a NoData row; the
 * assets setter, loadingStarted and loadingFinished change it. Each row's type ordinal picks its
 * view holder, and episode rows are bound to the play and synopsis callbacks.
 */
package com.wb.wbtvd.tvdomain.title.episodes_for_feature

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.title.episodes_for_feature.EmptyViewHolder
import com.wb.wbtvd.domain.title.episodes_for_feature.Episode
import com.wb.wbtvd.domain.title.episodes_for_feature.EpisodeFeatListAdapterItem
import com.wb.wbtvd.domain.title.episodes_for_feature.EpisodePlaceholder
import com.wb.wbtvd.domain.title.episodes_for_feature.NoData
import com.wb.wbtvd.domain.title.episodes_for_feature.NoDataViewHolder
import com.wb.wbtvd.extension.findBestFit

import kotlin.properties.Delegates

import timber.log.Timber

/**
 * A [RecyclerView.Adapter] that displays episodes for feature screen
 */
class EpisodeFeatListAdapter(
    private val glide: RequestManager,
    private val onPlayClickListener: (TitleAssetDetail, Int) -> Unit,
    internal val onSynopsisClickListener: (Title) -> Unit
) : ListAdapter<EpisodeFeatListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The currently displayed episode thumbnails.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(listOf()) { _, _, _ -> submitList(generateNewList()) }
    /**
     * The watch list details matched to the episodes.
     */
    var watchListDetails: List<WatchListDetail> by Delegates.observable(listOf()) { _, _, _ -> submitList(generateNewList()) }
    /**
     * The titles matched to the episodes.
     */
    var episodeTitles: List<Title> by Delegates.observable(listOf()) { _, _, _ -> submitList(generateNewList()) }
    /**
     * The episode assets; an empty list marks the episodes as still loading.
     */
    var assets: List<TitleAssetDetail> by Delegates.observable(listOf()) { _, _, new ->
        assetsPlaceholder = new.isEmpty()
        // The flag is set before this submit so generateNewList sees it; an empty asset list
        // therefore gives an empty list rather than a NoData row.
        submitList(generateNewList())
    }

    /**
     * Whether the [Episode]s are currently being loaded, in which case no [NoData] item is shown.
     */
    internal var assetsPlaceholder: Boolean = false

    /**
     * Combine a list of [EpisodeFeatListAdapterItem]s from [assets] sorted by their order, matched with
     * [thumbnails], [watchListDetails] and [episodeTitles], to display in the RecyclerView.
     */
    internal fun generateNewList(): List<EpisodeFeatListAdapterItem> = mutableListOf<EpisodeFeatListAdapterItem>().apply {

        // Rows follow assetOrder whatever the input order. Each lookup keeps only the first match,
        // so later duplicates are ignored, and a missing match leaves that field null. The
        // thumbnail matches videoId to assetId, the watch list detail matches assetId, and the
        // title matches titleId.
        assets.sortedBy { it.assetOrder }.forEach { detail ->

            val thumbnail = thumbnails.firstOrNull { it.videoId == detail.assetId }
            val detailo = watchListDetails.firstOrNull { it.assetId == detail.assetId }
            val title = episodeTitles.firstOrNull {it.id == detail.titleId }
            Episode(thumbnail, detailo, detail, title).let { add(it) }

        }

        // NoData appears only when there are no assets and nothing is loading; for example,
        // loadingFinished with empty assets gives a single NoData row.
        if (isEmpty() && !assetsPlaceholder)
            NoData().let { add(it) }

    }

    /**
     * Reads the list currently shown through getItem, not the assets property, so it reflects the
     * last committed submission. At most the first 25 positions are checked and any non-Episode
     * rows among them are skipped, so fewer than 25 entries can come back.
     */
    fun getEpisodeList(): ArrayList<AssetDto> {

        val episodeList = ArrayList<AssetDto>()


        for(ii in 0 until if(itemCount < 25) itemCount else 25) {
            val item = getItem(ii)
            if(item is Episode) {
                item.let {
                    // Splits the name on every hyphen: "Show - Pilot" gives title "Show" and
                    // episode "Pilot", and "A-B-C" keeps only "A" and "B". A name without a hyphen
                    // fills both fields with the whole trimmed name, and a null name gives empty
                    // strings.
                    var titleSep = it.asset.name?.split("-") ?: listOf("")
                    val (title, episode) = if (titleSep.size >= 2) Pair(titleSep[0].trim(), titleSep[1].trim()) else Pair(
                        titleSep[0].trim(), titleSep[0].trim())
                    // A missing asset or title id becomes 0L, and a missing thumbnail becomes an
                    // empty URL; otherwise the URL comes from the entry findBestFit picks for
                    // 1000.
                    episodeList.add(
                    AssetDto(
                        assetId = it.asset.assetId ?: 0L,
                        titleId = it.episodeTitle?.id ?: 0L,
                        title = title,
                        episode = episode,
                        thumbUrl = it.thumbnailUrl?.thumbnailList.findBestFit(1000)?.thumbnailUrl ?: ""
                    ))
                }
            }
        }

        return episodeList
    }

    /**
     * Return the ordinal of [EpisodeFeatListAdapterItem.Type] corresponding to the item at [position].
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    /**
     * Finish loading the [Episode]s and refresh the displayed list.
     */
    fun loadingFinished() {
        // Clearing the flag before rebuilding lets an empty asset list now show the NoData row.
        assetsPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Mark the [Episode]s as being loaded.
     */
    fun loadingStarted() {
        // Only sets the flag and submits nothing, so the shown list changes at the next setter
        // call or loadingFinished.
        assetsPlaceholder = true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Episode && holder is TVEpisodeFeatViewHolder ->
                holder.bind(
                    glide,
                    item.thumbnailUrl,
                    item.watchListDetail,
                    item.asset,
                    item.episodeTitle,
                    {
                        // Passes the asset with the watch list detail's remaining value, or 0 when
                        // no detail matched.
                        onPlayClickListener.invoke(
                            item.asset,
                            item.watchListDetail?.resolveRemaining() ?: 0
                        )
                    },
                    {
                        // The click does nothing when no title matched this episode.
                        item.episodeTitle?.let {
                            onSynopsisClickListener.invoke(it)
                        }
                    }
                )
            // Placeholder and NoData rows carry no data to bind.
            item is EpisodePlaceholder && holder is TVEpisodeFeatPlaceholderViewHolder -> Unit
            item is NoData && holder is NoDataViewHolder -> Unit
            else -> {
                // A mismatch is only logged, so the holder keeps whatever it showed before.
                val itemClass = item::class.java
                val holderClass = holder::class.java
                Timber.w("Unmatched viewholder with: type '$itemClass', holderClass '$holderClass'")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the enum ordinal that getItemViewType returned; an unknown ordinal logs a
        // warning and falls back to an empty holder instead of throwing.
        val viewHolderType = EpisodeFeatListAdapterItem.Type.values().find { it.ordinal == viewType }
        return when (viewHolderType) {
            EpisodeFeatListAdapterItem.Type.EPISODE -> TVEpisodeFeatViewHolder.create(parent)
            EpisodeFeatListAdapterItem.Type.EPISODE_PLACEHOLDER -> TVEpisodeFeatPlaceholderViewHolder.create(parent)
            EpisodeFeatListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {

        /**
         * A [DiffUtil.ItemCallback] that compares the [EpisodeFeatListAdapterItem.id]s of adapter items and their contents
         * for equality.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeFeatListAdapterItem>() {
            // Rows count as the same item when their ids match, so an episode whose details change
            // keeps its position and is rebound once equals reports a difference.
            override fun areItemsTheSame(oldItem: EpisodeFeatListAdapterItem, newItem: EpisodeFeatListAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: EpisodeFeatListAdapterItem, newItem: EpisodeFeatListAdapterItem) =
                oldItem == newItem
        }
    }
}
