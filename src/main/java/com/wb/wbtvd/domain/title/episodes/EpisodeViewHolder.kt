/*
 * Renders one episode row from an EpisodeTitleSummary plus optional asset, title, thumbnail and
 * watch-list data, and routes clicks back through caller-supplied lambdas. bind fills the text,
 * progress and thumbnail views, then hands download state to UiHelper. That order matters:
 * restoreProgress runs before checkLicense, and the stream-only visibility rule is applied only
 * when checkLicense returns false. Row and expired-download callbacks read absoluteAdapterPosition
 * when the click happens, so they report the holder's current position.
 */
package com.wb.wbtvd.domain.title.episodes

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.resources.StringIds

import android.content.res.Resources
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleEpisodesItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.view.DownloadButton

class EpisodeViewHolder(
    val binding: ItemTitleEpisodesItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): EpisodeViewHolder {
            return EpisodeViewHolder(
                ItemTitleEpisodesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun bind(
        downloadHelper: UiHelper,
        glide: RequestManager,
        episode: EpisodeTitleSummary,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        asset: TitleAssetDetail?,
        episodeTitle: Title?,
        onPlayClickListener: (Int) -> Unit,
        onNewDownloadListener: (DownloadButton, String, Long) -> Unit,
        onSynopsisClickListener: () -> Unit,
        onRemoveAndDownloadListener: (DownloadButton) -> Unit,
        onExpiredClickListener: (DownloadItem, Int) -> Unit
    ) {
        binding.apply {
            // The position is read inside the listener rather than at bind time, so it stays
            // correct if the row moves without being rebound.
            root.setOnClickListener {
                onPlayClickListener(absoluteAdapterPosition)
            }

            displayTitleName.text =
                root.resources.getString(StringIds.episodeNumberFormat).format(episode.episodeNumber)
            displayName.text = asset?.assetComment

            // Precedence runs log180Lines (used as plain text), then shortSynopsis, then synopsis
            // (both parsed as HTML), else null; a blank field falls through to the next.
            val synopsisText =
                if (!episodeTitle?.log180Lines.isNullOrBlank()) {
                    episodeTitle?.log180Lines
                } else if (!episodeTitle?.shortSynopsis.isNullOrBlank()) {
                    Html.fromHtml(episodeTitle?.shortSynopsis)
                } else if (!episodeTitle?.synopsis.isNullOrBlank()) {
                    Html.fromHtml(episodeTitle?.synopsis)
                } else {
                    null
                }

            synopsis.apply {
                this.text = synopsisText
                visibility = if (synopsisText.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // The read-more link follows the synopsis, so both disappear together when no synopsis
            // text was found.
            readMoreView.visibility = if (synopsisText.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            synopsis.setOnClickListener {
                onSynopsisClickListener()
            }
            readMoreView.setOnClickListener {
                onSynopsisClickListener()
            }

            // Uses the minutes format only for a positive runtimeMins, e.g. 42 gives the minutes
            // string; 0 or null falls back to the seconds format with runtimeSeconds.
            runtime.text = if (asset?.runtimeMins?.let { it > 0 } == true) {
                root.resources.getString(StringIds.runtimeMinutesFormat).format(asset?.runtimeMins)
            } else {
                root.resources.getString(StringIds.runtimeSecondsFormat)
                    .format(asset?.runtimeSeconds)
            }
            // Visibility is keyed on asset.runtime being non-null, independent of which format was
            // chosen above.
            runtime.visibility = if (asset?.runtime != null) View.VISIBLE else View.GONE
            mfaLock.visibility = if (asset?.mfaRequired == true) View.VISIBLE else View.GONE
            // Without watch-list data the bar gets max 100 and progress 0.
            progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
            progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
            // INVISIBLE rather than GONE keeps the bar's space in the layout when nothing has been
            // watched.
            progressBar.visibility = when (progressBar.progress) {
                0 -> View.INVISIBLE
                else -> View.VISIBLE
            }

            // The thumbnail variant is chosen by findBestFit against the full display width in
            // pixels, not the view's width.
            val thumbImageUrl = thumbnailUrl?.thumbnailList.findBestFit(
                Resources.getSystem().displayMetrics.widthPixels
            )

            glide
                .load(thumbImageUrl?.thumbnailUrl)
                .error(R.drawable.ic_wbd_play_logo_centered)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnail)

            // Passes the chosen thumbnail URL, or an empty string when none was found, along with
            // the episode's default video id.
            download.setOnClickListener {
                onNewDownloadListener(
                    download,
                    thumbImageUrl?.thumbnailUrl ?: "",
                    episode.defaultVideoId!!
                )
            }

            // Restores any saved download progress onto the button before the license check runs
            // on the same button.
            checkIfDownloaded(episode, downloadHelper)
            // The callback acts only on a non-null item: one carrying videoForensics goes to the
            // remove-and-download path, any other goes to the expired handler with the current
            // position.
            val checkDownload = downloadHelper.checkLicense(
                episode.defaultVideoId!!,
                download,
                expired
            ) { downloadItem ->
                downloadItem?.let {
                    if (downloadItem.videoForensics != null) {
                        onRemoveAndDownloadListener(download)
                    } else {
                        onExpiredClickListener(downloadItem, absoluteAdapterPosition)
                    }
                }
            }

            // When checkLicense returns false, the download button shows unless the asset is
            // stream-only.
            if (!checkDownload) {
                if (asset?.streamOnly == true) binding.download.isVisible = false else binding.download.isVisible =
                    true
            }

        }
    }

    /**
     * Skips the restore when the episode has no default video id.
     */
    private fun checkIfDownloaded(item: EpisodeTitleSummary, downloadHelper: UiHelper) {
        item.defaultVideoId?.let { videoId ->
            downloadHelper.restoreProgress(videoId, binding.download)
        }
    }
}
