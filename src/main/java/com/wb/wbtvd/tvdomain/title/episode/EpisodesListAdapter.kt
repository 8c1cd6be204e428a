/*
 * Builds the rows of a TV episode list from five separately loaded data sets: episode summaries,
 * episode titles, thumbnails, watch-list details and assets. Assigning any of those lists rebuilds
 * the whole row list by joining them per episode and submits it to ListAdapter, which diffs it
 * against the previous rows. Loading flags decide whether an empty result shows a NoData row or
 * stays blank. The click callbacks passed to the constructor are wired into each episode row when
 * it is bound. getEpisodeList turns a window of rows into player asset objects.
 */
package com.wb.wbtvd.tvdomain.title.episode

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.dto.AssetDto
import com.wb.wbtvd.domain.title.episodes.EmptyViewHolder
import com.wb.wbtvd.domain.title.episodes.Episode
import com.wb.wbtvd.domain.title.episodes.EpisodePlaceholder
import com.wb.wbtvd.domain.title.episodes.EpisodesListAdapterItem
import com.wb.wbtvd.domain.title.episodes.NoData
import com.wb.wbtvd.domain.title.episodes.NoDataViewHolder
import com.wb.wbtvd.extension.findBestFit
import kotlin.properties.Delegates
import timber.log.Timber

class EpisodesListAdapter(
    private val glide: RequestManager,
    private val onPlayClickListener: (TitleAssetDetail, Int, Int) -> Unit,
    private val onSynopsisClickListener: (Title) -> Unit,
    private val onItemSelectListener: (Title) -> Unit
) : ListAdapter<EpisodesListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // region properties
    private var episodesPlaceholder = false
    private var episodeTitlesPlaceholder = false
    private var assetsPlaceholder = false

    /**
     * An empty list marks episodes as still loading. Each assignment rebuilds and resubmits the
     * rows.
     */
    var episodes: List<EpisodeTitleSummary> by Delegates.observable(emptyList()) { _, _, newValue ->
        episodesPlaceholder = newValue.isEmpty()
        submitList(generateNewList())
    }

    var episodeTitles: List<Title> by Delegates.observable(emptyList()) { _, _, newValue ->
        episodeTitlesPlaceholder = newValue.isEmpty()
        submitList(generateNewList())
    }

    /**
     * Thumbnails and watch-list details set no flag. They only change what is joined into the
     * episode rows.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * This is the flag generateNewList checks. Assigning an empty asset list sets it, so NoData
     * stays hidden until loadingAssetsFinished clears it.
     */
    var assets: List<TitleAssetDetail> by Delegates.observable(emptyList()) { _, _, newValue ->
        assetsPlaceholder = newValue.isEmpty()
        submitList(generateNewList())
    }
    // endregion

    fun isEmpty() = assets.isEmpty()
    /**
     * Only sets the flags and does not resubmit, so the rows already on screen stay until the next
     * assignment or loading-finished call.
     */
    fun loadingStarted() {
        episodesPlaceholder = true
        episodeTitlesPlaceholder = true
        assetsPlaceholder = true
    }

    fun loadingEpisodesFinished() {
        episodesPlaceholder = false
        episodeTitlesPlaceholder = false
        submitList(generateNewList())
    }

    /**
     * Clearing this flag is what lets an empty asset result show the NoData row on the resubmit
     * below.
     */
    fun loadingAssetsFinished() {
        assetsPlaceholder = false
        submitList(generateNewList())
    }

    private fun generateNewList(): MutableList<EpisodesListAdapterItem> {
        val adapterList = mutableListOf<EpisodesListAdapterItem>()

        // Rows are ordered by episodeNumber. Each episode is joined to the first asset with its
        // titleId. The thumbnail and resume entry are matched by that asset's id, and the title by
        // titleId. An episode with no matching asset gets no row.
        episodes.sortedBy { it.episodeNumber }.forEach { episode ->
            val asset = assets.firstOrNull { it.titleId == episode.titleId }
            val thumbnail = thumbnails.firstOrNull { it.videoId == asset?.assetId }
            val resume = watchListDetails.firstOrNull { it.assetId == asset?.assetId }
            val title = episodeTitles.firstOrNull { it.id == episode.titleId }
            if (asset != null) {
                adapterList.add(
                    Episode(
                        episode = episode,
                        thumbnailUrl = thumbnail,
                        watchListDetail = resume,
                        asset = asset,
                        episodeTitle = title
                    )
                )
            }
        }

        // NoData is added only when no episode row was built, assets are not loading and the asset
        // list is empty. When assets exist but match no episode, the list stays empty.
        if (adapterList.isEmpty()) {
            if (!assetsPlaceholder) {
                if (isEmpty()) {
                    adapterList.add(NoData())
                }
            }
        }

        return adapterList
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the item type's ordinal, which onCreateViewHolder decodes back to a
        // Type.
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (EpisodesListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            EpisodesListAdapterItem.Type.EPISODE_PLACEHOLDER -> TVEpisodePlaceholderViewHolder.create(
                parent
            )
            EpisodesListAdapterItem.Type.EPISODE -> TVEpisodeViewHolder.create(parent)
            EpisodesListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                // An ordinal with no handled type is logged and gets an empty holder instead of
                // throwing.
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        when {
            item is Episode && holder is TVEpisodeViewHolder -> {
                // The play callback forwards the asset, the remaining resume value (0 without a
                // watch-list entry) and the rendition the row picks. The synopsis and select
                // callbacks fire only when a title was joined.
                holder.bind(
                    glide,
                    item.episode,
                    item.thumbnailUrl,
                    item.watchListDetail,
                    item.asset,
                    item.episodeTitle,
                    { rendition -> item.asset?.let { asset -> onPlayClickListener(asset, item.watchListDetail?.resolveRemaining() ?: 0, rendition) } },
                    { item.episodeTitle?.let { onSynopsisClickListener(it) } },
                    { item.episodeTitle?.let { onItemSelectListener(it) } }
                )
            }
            item is EpisodePlaceholder && holder is TVEpisodePlaceholderViewHolder -> {
                // do nothing
            }
            item is NoData && holder is NoDataViewHolder -> {
                // do nothing
            }
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    fun getEpisodeList(position: Int): ArrayList<AssetDto> {
        val episodeList = ArrayList<AssetDto>()
        // Takes at most 25 rows starting at position. For example, position 10 with 30 items
        // covers 10 until 30 (20 rows), and with 40 items it covers 10 until 35.
        val count = if ((position + 25) < itemCount) position + 25 else itemCount
        for (i in position until count) {
            val item = getItem(i)
            if (item is Episode) {
                // The asset name is split on hyphens. With two or more tokens, "1 - 3" gives
                // season "1" and episode "3". Otherwise both fields take the whole trimmed name.
                val nameTokens = item.asset?.name?.split("-") ?: listOf("")

                val seasonNumber = if (nameTokens.size >= 2) nameTokens[0].trim() else nameTokens[0].trim()
                val episodeNumber = if (nameTokens.size >= 2) nameTokens[1].trim() else nameTokens[0].trim()

                // Missing asset or title ids become 0L. The image is the thumbnail findBestFit
                // picks for 1000, when there is one.
                val asset = AssetDto(
                    item.asset?.assetId ?: 0L,
                    item.episode.titleId ?: 0L,
                    seasonNumber,
                    episodeNumber,
                    item.thumbnailUrl?.thumbnailList.findBestFit(1000)?.thumbnailUrl ?: ""
                )

                episodeList.add(asset)
            }
        }

        return episodeList
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodesListAdapterItem>() {
            // Rows with equal ids count as the same item, and they are rebound only when they are
            // not equal.
            override fun areItemsTheSame(oldItem: EpisodesListAdapterItem, newItem: EpisodesListAdapterItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: EpisodesListAdapterItem, newItem: EpisodesListAdapterItem): Boolean = oldItem == newItem
        }
    }
}
