/*
 * Builds the rows of an episode list from four lists that are set on their own: assets,
 * thumbnails, watch-list details and episode titles. Each asset becomes one row, and the other
 * three lists are looked up for it by id. Setting any of the four observable properties, or
 * calling loadingStarted or loadingFinished, rebuilds the whole list and submits it, and DiffUtil
 * works out which rows changed. Each item's type ordinal is used as the view type, and
 * onCreateViewHolder maps it back to a holder. getEpisodeList turns the first rows into AssetDto
 * objects for other code to use.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Title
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

/**
 * The constructor callbacks are not handed to holders directly: onBindViewHolder wraps most of
 * them per row so they carry that row's asset, title or remaining time.
 */
class EpisodeFeatListAdapter(
    private val downloadHelper: UiHelper,
    private val glide: RequestManager,
    private val onPlayClickListener: (TitleAssetDetail, Int) -> Unit,
    private val onNewDownloadListener: (DownloadButton, contentId: String, assetId: Long) -> Unit,
    internal val onSynopsisClickListener: (Title) -> Unit,
    internal val onRemoveAndDownloadListener: (assetId: Long, downloadButton: DownloadButton) -> Unit,
    private val onExpiredClickListener: (downloadItem: DownloadItem, Int) -> Unit
) : ListAdapter<EpisodeFeatListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows with equal id count as the same row, so DiffUtil can treat it as moved or updated.
         * Contents are compared with ==, so the item classes' equals decides whether a row is
         * rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeFeatListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: EpisodeFeatListAdapterItem,
                newItem: EpisodeFeatListAdapterItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: EpisodeFeatListAdapterItem,
                newItem: EpisodeFeatListAdapterItem
            ) = oldItem == newItem

        }
    }

    /**
     * When true, the list shows eight placeholder rows and ignores assets. It is set by the assets
     * setter and by loadingStarted and loadingFinished.
     */
    private var assetsPlaceholder = false

    /**
     * Each rebuild reads all four current lists, so the order in which they are set does not
     * matter. Setting all four still submits four lists.
     */
    var thumbnails: List<VideoThumbnailURL> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }

    var watchListDetails: List<WatchListDetail> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }

    var episodeTitles: List<Title> by Delegates.observable(listOf()) { _, _, _ ->
        submitList(generateNewList())
    }

    /**
     * An empty asset list switches to placeholders rather than NoData. NoData is shown only once
     * loadingFinished clears the flag while assets are still empty.
     */
    var assets: List<TitleAssetDetail> by Delegates.observable(listOf()) { _, _, new ->
        assetsPlaceholder = new.isEmpty()
        submitList(generateNewList())
    }

    private fun generateNewList(): List<EpisodeFeatListAdapterItem> {
        val result = mutableListOf<EpisodeFeatListAdapterItem>()
        if (assetsPlaceholder) {
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
            result.add(EpisodePlaceholder())
        } else {
            // Only assets drive the rows. A thumbnail, watch-list detail or title with no matching
            // asset is never shown. A missing match leaves that field null, and the first match
            // wins on duplicates.
            assets.forEach { asset ->
                val episodeThumbnailUrl = thumbnails.firstOrNull { thumbnail ->
                    thumbnail.videoId == asset.assetId
                }
                val watchListDetail = watchListDetails.firstOrNull { watchListDetail ->
                    watchListDetail.assetId == asset.assetId
                }
                // Titles are matched on the asset's titleId, not on its assetId.
                val title = episodeTitles.firstOrNull { progress ->
                    progress.id == asset.titleId
                }
                result.add(
                    Episode(
                        thumbnailUrl = episodeThumbnailUrl,
                        watchListDetail = watchListDetail,
                        asset = asset,
                        episodeTitle = title
                    )
                )
            }

        }
        // This is reached only outside placeholder mode with no assets, so the list is never
        // submitted empty.
        if (result.isEmpty()) {
            result.add(NoData())
        }
        return result
    }

    /**
     * The type enum's ordinal is the view type, so reordering that enum changes these ints in step
     * with onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    fun loadingFinished() {
        assetsPlaceholder = false
        submitList(generateNewList())
    }

    fun loadingStarted() {
        assetsPlaceholder = true
        submitList(generateNewList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row whose holder class does not match its item is left unbound and only logged.
        when (val item = getItem(position)) {
            is Episode -> {
                when (holder) {
                    is EpisodeFeatViewHolder -> holder.bind(
                        downloadHelper = downloadHelper,
                        glide = glide,
                        thumbnailUrl = item.thumbnailUrl,
                        watchListDetail = item.watchListDetail,
                        asset = item.asset,
                        episodeTitle = item.episodeTitle,
                        onPlayClickListener = {
                            onPlayClickListener(item.asset, item.watchListDetail?.resolveRemaining() ?: 0)
                        },
                        onNewDownloadListener = onNewDownloadListener,
                        onSynopsisClickListener = {
                            item.episodeTitle?.let { title ->
                                onSynopsisClickListener(title)
                            }
                        },
                        onRemoveAndDownloadListener = {
                            onRemoveAndDownloadListener(item.asset.assetId!!, it)
                        },
                        onExpiredClickListener = { downloadItem, i ->
                            onExpiredClickListener(downloadItem, i)
                        }
                    )

                    else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
                }
            }
            is EpisodePlaceholder -> {
                when (holder) {
                    is EpisodeFeatPlaceholderViewHolder -> {
                        // Nothing to bind
                    }
                    else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
                }
            }
            is NoData -> {
                when (holder) {
                    is NoDataViewHolder -> {
                        // Nothing to bind
                    }
                    else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
                }
            }
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }

    fun getEpisodeList(): ArrayList<AssetDto> {
        val result = arrayListOf<AssetDto>()
        // Only the first 25 adapter positions are read. Placeholder and NoData rows take up
        // positions but are skipped, so the result can be shorter than 25.
        for (i in 0 until if (itemCount < 25) itemCount else 25) {
            when (val item = getItem(i)) {
                is Episode -> {
                    val assetDto: AssetDto
                    // The name is split on "-". For example, "S1 E2 - Pilot - Part 2" gives dir
                    // "S1 E2" and name "Pilot", and anything after the second piece is dropped. A
                    // name with no dash gives the whole trimmed name for both, and a null name
                    // gives "" for both.
                    val assetWithoutTitle: List<String> = item.asset.name?.split("-") ?: listOf("")
                    val episodeDir: String = if (assetWithoutTitle.size >= 2) {
                        assetWithoutTitle[0].trim()
                    } else {
                        assetWithoutTitle[0].trim()
                    }
                    val episodeName: String = if (assetWithoutTitle.size >= 2) {
                        assetWithoutTitle[1].trim()
                    } else {
                        assetWithoutTitle[0].trim()
                    }
                    // Missing asset or title ids become 0. The thumbnail URL is "" when no
                    // thumbnail matched or findBestFit returns nothing for 1000.
                    assetDto = AssetDto(
                        item.asset.assetId ?: 0,
                        item.episodeTitle?.id ?: 0,
                        episodeDir,
                        episodeName,
                        item.thumbnailUrl?.thumbnailList.findBestFit(1000)?.thumbnailUrl ?: ""
                    )

                    result.add(assetDto)
                }
                else -> Unit
            }
        }
        return result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is decoded by ordinal. An unknown value logs a warning and gets an
        // EmptyViewHolder, which onBindViewHolder then only logs as unmatched.
        return when (EpisodeFeatListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            EpisodeFeatListAdapterItem.Type.EPISODE -> EpisodeFeatViewHolder.create(parent)
            EpisodeFeatListAdapterItem.Type.EPISODE_PLACEHOLDER -> EpisodeFeatPlaceholderViewHolder.create(parent)
            EpisodeFeatListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }
}
