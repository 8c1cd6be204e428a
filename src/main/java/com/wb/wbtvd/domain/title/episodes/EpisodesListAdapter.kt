/*
 * Feeds a RecyclerView with episode rows built by joining several separately set lists (episode
 * summaries, titles, assets, thumbnails and watchlist details) on title and asset ids. Each list
 * setter and each loading-state call rebuilds the whole item list with generateNewList and passes
 * it to submitList, which diffs it against the shown list using DIFF_CALLBACK. Placeholder flags,
 * shared by the setters, the loading methods and generateNewList, decide whether the adapter shows
 * skeleton rows, real episodes or one no-data row. Bound rows pass clicks to the constructor
 * callbacks, adding the watchlist remaining value or the asset id where needed.
 */
package com.wb.wbtvd.domain.title.episodes

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.view.DownloadButton

import kotlin.properties.Delegates

import timber.log.Timber

class EpisodesListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    internal val onPlayClickListener: (TitleAssetDetail, Int, Int) -> Unit,
    private val onNewDownloadListener: (DownloadButton, String, Long) -> Unit,
    internal val onSynopsisClickListener: (Title) -> Unit,
    internal val onRemoveAndDownloadListener: (Long, DownloadButton) -> Unit,
    private val onExpiredClickListener: (DownloadItem, Int) -> Unit
) : ListAdapter<EpisodesListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * While true, generateNewList shows placeholder rows. It is cleared by loadingAssetsFinished
     * or by assigning a non-empty assets list.
     */
    internal var assetsPlaceholder = false
    internal var episodeTitlesPlaceholder = false
    internal var episodesPlaceholder = false

    /**
     * An empty assignment turns placeholders back on, so an empty result keeps the skeleton rows
     * until loadingEpisodesFinished clears the flag. Every assignment rebuilds the list, even when
     * the value is unchanged.
     */
    var episodes: List<EpisodeTitleSummary> by Delegates.observable(emptyList()) { _, _, new ->
        episodesPlaceholder = new.isEmpty()
        submitList(generateNewList())
    }

    var episodeTitles: List<Title> by Delegates.observable(emptyList()) { _, _, new ->
        episodeTitlesPlaceholder = new.isEmpty()
        submitList(generateNewList())
    }

    /**
     * Changes no placeholder flag. It only rebuilds the list so that rows pick up the new
     * thumbnails.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var assets: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, new ->
        assetsPlaceholder = new.isEmpty()
        submitList(generateNewList())
    }

    var videoList: List<Video> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    internal fun generateNewList(): List<EpisodesListAdapterItem> {
        val list = mutableListOf<EpisodesListAdapterItem>()
        // If either flag is set, eight skeleton rows are shown whatever data has arrived, and none
        // of the joins below run.
        if (episodesPlaceholder || assetsPlaceholder) {
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
            list.add(EpisodePlaceholder())
        } else {
            // Rows follow episodeNumber order, not the order of the incoming list.
            episodes.sortedBy { it.episodeNumber }.forEach { episodeModel ->
                val titleAssetDetail = assets.firstOrNull { it.titleId == episodeModel.titleId }
                val thumbnail = titleAssetDetail?.let { tmpTitleAssetDetail ->
                    thumbnails.firstOrNull { it.videoId == tmpTitleAssetDetail.assetId }
                }
                val watchListDetail = watchListDetails.firstOrNull { it.assetId == titleAssetDetail?.assetId }
                val title = episodeTitles.firstOrNull { it.id == episodeModel.titleId }
                // An episode with no matching asset gets no row, so the list can be shorter than
                // episodes.
                if (titleAssetDetail != null) {
                    list.add(
                        Episode(
                            episode = episodeModel,
                            thumbnailUrl = thumbnail,
                            watchListDetail = watchListDetail,
                            asset = titleAssetDetail,
                            episodeTitle = title
                        )
                    )
                }
            }
        }
        // Covers episodes that loaded with no matching assets. They produce one NoData row instead
        // of an empty list.
        if (list.isEmpty()) {
            list.add(NoData())
        }
        return list
    }

    fun getEpisode(assetId: Long): EpisodeTitleSummary? {
        // Matches on defaultVideoId, not on titleId as generateNewList does.
        return episodes.firstOrNull { it.defaultVideoId == assetId }
    }

    fun getEpisodeList(position: Int): ArrayList<AssetDto> {
        val episodes = arrayListOf<AssetDto>()
        // Limits the window to 25 rows and clamps it at itemCount. For example, position 30 with
        // 40 items reads rows 30 to 39.
        val positionEnd = if (itemCount < position + 25) itemCount else position + 25
        for (i in position until positionEnd) {
            (getItem(i) as? Episode)?.let {
                // Splits the asset name on dashes. "Season 1 - Pilot" gives ("Season 1", "Pilot").
                // A name with no dash fills both parts with the whole name, and a null name gives
                // two empty strings. Any text after a second dash is dropped.
                val item = it.asset?.name?.split("-") ?: listOf("")
                val episodeGroup = if (item.size >= 2) {
                    Pair(item[0].trim(), item[1].trim())
                } else {
                    Pair(item[0].trim(), item[0].trim())
                }
                // Missing ids become 0 rather than failing.
                val episodeId = it.asset?.assetId ?: 0L
                val titleId = it.episode.titleId ?: 0L
                // The thumbnail is picked by findBestFit with 1000. The empty string is used when
                // nothing is found.
                episodes.add(
                    AssetDto(
                        episodeId,
                        titleId,
                        episodeGroup.first,
                        episodeGroup.second,
                        it.thumbnailUrl?.thumbnailList.findBestFit(1000)?.thumbnailUrl.orEmpty()
                    )
                )
            }
        }

        return episodes
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the item type's ordinal, which onCreateViewHolder maps back to a Type.
        return getItem(position).type.ordinal
    }

    fun getWatchlist(assetId: Long?): WatchListDetail? {
        return watchListDetails.firstOrNull { it.assetId == assetId }
    }

    fun loadingAssetsFinished() {
        // Clears only the asset flag. A set episodes flag still keeps the placeholders.
        assetsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingEpisodesFinished() {
        episodesPlaceholder = false
        episodeTitlesPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * After this call, both loadingAssetsFinished and loadingEpisodesFinished must run, or
     * non-empty lists must be assigned, before real rows can appear.
     */
    fun loadingStarted() {
        episodesPlaceholder = true
        episodeTitlesPlaceholder = true
        assetsPlaceholder = true
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Episode && holder is EpisodeViewHolder -> {
                val episode = item.episode
                val thumbnailUrl = item.thumbnailUrl
                val watchListDetail = item.watchListDetail
                val asset = item.asset
                val episodeTitle = item.episodeTitle
                holder.bind(
                    downloadHelper,
                    glide,
                    episode,
                    thumbnailUrl,
                    watchListDetail,
                    asset,
                    episodeTitle,
                    { clickPosition ->
                        asset?.let {
                            // Passes 0 as the remaining value when the episode has no watchlist
                            // entry. A row without an asset ignores the click.
                            onPlayClickListener(it, watchListDetail?.resolveRemaining() ?: 0, clickPosition)
                        }
                    },
                    onNewDownloadListener,
                    {
                        // Does nothing when no Title matched the episode.
                        episodeTitle?.let { onSynopsisClickListener(it) }
                    },
                    { downloadButton ->
                        asset?.let { onRemoveAndDownloadListener(it.assetId!!, downloadButton) }
                    },
                    { downloadItem, itemPosition ->
                        onExpiredClickListener(downloadItem, itemPosition)
                    }
                )
            }

            item is EpisodePlaceholder && holder is EpisodePlaceholderViewHolder -> {
            }

            item is NoData && holder is NoDataViewHolder -> {
            }

            else -> {
                // A holder whose class does not match its item is left unbound, and the mismatch
                // is only logged.
                Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown view type logs a warning and gets an EmptyViewHolder instead of throwing.
        return when (EpisodesListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            EpisodesListAdapterItem.Type.EPISODE -> EpisodeViewHolder.create(parent)
            EpisodesListAdapterItem.Type.EPISODE_PLACEHOLDER -> EpisodePlaceholderViewHolder.create(parent)
            EpisodesListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<EpisodesListAdapterItem> =
            object : DiffUtil.ItemCallback<EpisodesListAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: EpisodesListAdapterItem,
                    newItem: EpisodesListAdapterItem
                ): Boolean {
                    // Compares the items' id values, so rows keep their identity across rebuilds
                    // and only changed rows animate.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: EpisodesListAdapterItem,
                    newItem: EpisodesListAdapterItem
                ): Boolean {
                    // Relies on the item classes' equals to detect changed content in a row whose
                    // id is unchanged.
                    return oldItem == newItem
                }
            }
    }
}
