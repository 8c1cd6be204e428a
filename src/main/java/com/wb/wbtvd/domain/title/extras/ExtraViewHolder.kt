/*
 * Binds one extras row: name, runtime, content tag, MFA lock, watch progress and a Glide
 * thumbnail. It then wires the download button through UiHelper. UiHelper restores any saved
 * download progress first, and then checkLicense reports whether a download is active. bind must
 * run on every reuse because it resets each listener and visibility.
 */
package com.wb.wbtvd.domain.title.extras

import app.resources.StringIds

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleExtrasItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.DownloadButton

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ExtraViewHolder(
    val binding: ItemTitleExtrasItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ExtraViewHolder {
            return ExtraViewHolder(
                binding = ItemTitleExtrasItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Restores saved download progress onto the button; nothing happens when the asset has no id.
     */
    private fun checkIfDownloaded(
        asset: TitleAssetDetail,
        downloadHelper: UiHelper,
    ) {
        asset.assetId?.let { assetId ->
            downloadHelper.restoreProgress(assetId.toLong(), binding.download)
        }
    }

    fun bind(
        downloadHelper: UiHelper,
        glide: RequestManager,
        asset: TitleAssetDetail,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        onPlayListener: () -> Unit,
        onNewDownloadListener: (DownloadButton, String, Long?) -> Unit,
        onRemoveAndDownloadListener: (DownloadButton) -> Unit,
        onExpiredClickListener: (DownloadItem, Int) -> Unit,
    ) {

        // Listeners are replaced on each bind so a recycled row never calls back for its previous
        // asset.
        binding.root.setOnClickListener {
            onPlayListener.invoke()
        }

        binding.displayName.apply {
            text = asset.assetComment ?: asset.name
        }

        binding.runtime.apply {
            // runtimeMins above zero, such as 12, uses the minutes format; a null or zero value
            // falls back to runtimeSeconds.
            text = if ((asset.runtimeMins ?: 0) > 0) binding.root.resources.getString(StringIds.runtimeMinutesFormat).format(asset.runtimeMins)
            else binding.root.resources.getString(StringIds.runtimeSecondsFormat).format(asset.runtimeSeconds)
        }
        // Visibility follows the separate runtime field, so the text above stays hidden when
        // runtime is null.
        binding.runtime.isVisible = asset.runtime != null


        binding.mfaLock.isVisible = asset.mfaRequired == true
        binding.assetTag.isVisible = asset.contentType != null
        binding.assetTag.text = asset.contentType?.getHumanReadable(binding.root.context)

        //Show the saved progress
        binding.progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        // Without watch-list data the bar is 0 of 100; 300 of 1200 seconds shows a quarter, and
        // zero progress hides the bar but keeps its space.
        binding.progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        binding.progressBar.isInvisible = binding.progressBar.progress == 0

        // The fit is chosen for the full screen width, not the view width; a null URL makes Glide
        // show the error drawable.
        val bestFit = thumbnailUrl?.thumbnailList.findBestFit(Resources.getSystem().displayMetrics.widthPixels)

        glide
            .load(bestFit?.thumbnailUrl)
            .error(
                R.drawable.ic_wbd_play_logo_centered
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.thumbnail)

        binding.download.setOnClickListener {
            onNewDownloadListener.invoke(binding.download, bestFit?.thumbnailUrl ?: "", asset.assetId)
        }

        checkIfDownloaded(asset, downloadHelper)

        // bind requires a non-null assetId here, since the !! throws otherwise.
        val isDownloading = downloadHelper.checkLicense(
            asset.assetId!!,
            binding.download,
            binding.expired
        ) { downloadItem ->

            // Items with video forensics are removed and downloaded again, others report the expiry
            downloadItem?.let {
                // absoluteAdapterPosition is RecyclerView.NO_POSITION if the row is unbound when
                // this runs.
                downloadItem.videoForensics?.let { onRemoveAndDownloadListener.invoke(binding.download) }
                    ?: onExpiredClickListener.invoke(it, absoluteAdapterPosition)
            }
        }

        // While a download is active, visibility stays as checkLicense left it; otherwise
        // stream-only assets hide the button.
        if (!isDownloading)
            if (asset.streamOnly == true)
                binding.download.isVisible = false
            else binding.download.isVisible = true
    }


}
