/*
 * Binds one episode row: bind fills the name, synopsis, runtime, lock icon, watch progress and
 * thumbnail from the asset plus optional title and watchlist data, and wires clicks to the
 * caller's lambdas. Download state goes through UiHelper, with restoreProgress first and then
 * checkLicense, whose callback sends a returned item to the remove-and-download or expired
 * handler. bind dereferences assetId with !!, so callers must pass an asset that has one.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.resources.StringIds

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleEpisodesFeatItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.view.DownloadButton

class EpisodeFeatViewHolder(
    val binding: ItemTitleEpisodesFeatItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun checkIfDownloaded(
        asset: TitleAssetDetail,
        downloadHelper: UiHelper
    ) {
        // Nothing is restored when assetId is null.
        asset.assetId
            ?.toLong()
            ?.let {
                downloadHelper.restoreProgress(it, binding.download)
            }
    }

    fun bind(
        downloadHelper: UiHelper,
        glide: RequestManager,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        asset: TitleAssetDetail,
        episodeTitle: Title?,
        onPlayClickListener: () -> Unit,
        onNewDownloadListener: (DownloadButton, String, Long) -> Unit,
        onSynopsisClickListener: () -> Unit,
        onRemoveAndDownloadListener: (DownloadButton) -> Unit,
        onExpiredClickListener: (DownloadItem, Int) -> Unit
    ): Unit = with(binding) {

        root.setOnClickListener { onPlayClickListener() }

        displayName.text = asset.videoDisplayName ?: asset.name

        synopsis.text = episodeTitle?.log180Lines

        // The synopsis hides when it is missing or blank, yet read-more shows whenever a title
        // exists.
        synopsis.isVisible = !episodeTitle?.log180Lines.isNullOrBlank()
        readMoreView.isVisible = episodeTitle != null

        synopsis.setOnClickListener { onSynopsisClickListener() }
        readMoreView.setOnClickListener { onSynopsisClickListener() }

        // Minutes win when runtimeMins is positive; with runtimeMins 0 and runtimeSeconds 45, the
        // seconds string is formatted with 45.
        runtime.text = asset.runtimeMins.let {
            if (it != null && it > 0) {
                root.resources.getString(StringIds.runtime_minutes).format(asset.runtimeMins)
            } else {
                root.resources.getString(StringIds.runtime_seconds).format(asset.runtimeSeconds)
            }
        }

        // Visibility follows asset.runtime, not the two fields used for the text.
        runtime.isVisible = asset.runtime != null

        mfaLock.isVisible = asset.mfaRequired == true

        // Without a watchlist entry the bar gets max 100 and progress 0, so it hides; 150 of 600
        // seconds shows a quarter-filled bar.
        progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        // isInvisible keeps the bar's layout space.
        progressBar.isInvisible = progressBar.progress == 0

        // Picks a thumbnail for the full system display width, not the view's width.
        val thumbnail =
            thumbnailUrl?.thumbnailList.findBestFit(Resources.getSystem().displayMetrics.widthPixels)
        // The error drawable shows when loading fails, including for a null URL.
        glide.load(thumbnail?.thumbnailUrl)
            .error(R.drawable.ic_wbd_play_logo)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.thumbnail)

        download.setOnClickListener {
            // An empty string is passed when no thumbnail was found.
            onNewDownloadListener.invoke(
                download, thumbnail?.thumbnailUrl ?: "", asset.assetId!!
            )
        }

        checkIfDownloaded(
            asset, downloadHelper
        )
        // A null streamOnly counts as downloadable.
        binding.download.isVisible = asset.streamOnly != true

        // license checking stuff
        asset.assetId!!.toLong().also {
            // When checkLicense returns false, visibility is set again from streamOnly; items
            // given to its callback go to remove-and-download if they carry videoForensics, and
            // otherwise to the expired handler.
            if (
                !downloadHelper
                    .checkLicense(
                        it, download, expired
                    ) { item ->
                        item?.let {
                            if (item.videoForensics != null) {
                                onRemoveAndDownloadListener(download)
                            } else {
                                // The position is read when the callback runs, not when bind ran.
                                onExpiredClickListener.invoke(it, absoluteAdapterPosition)
                            }
                        }
                    }
            ) {
                if (asset.streamOnly == true) {
                    binding.download.isVisible = false
                } else {
                    binding.download.isVisible = true
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): EpisodeFeatViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleEpisodesFeatItemBinding.inflate(inflater, parent, false)
            return EpisodeFeatViewHolder(binding)
        }
    }
}
