/*
 * Renders one alternative-asset row. create captures the parent's width, and bind fills text,
 * watch progress and a Glide thumbnail sized to that width. It then wires the playback and
 * download callbacks and asks UiHelper for license state, which routes expired-item taps and sets
 * the download button's visibility.
 */
package com.wb.wbtvd.domain.title.feature

import app.resources.StringIds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleAlternativeItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.view.AutoCropTransformation
import com.wb.wbtvd.view.DownloadButton

internal class AlternativeViewHolder(val binding: ItemTitleAlternativeItemBinding,
                                     private val parentWidth: Int) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): AlternativeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleAlternativeItemBinding.inflate(inflater, parent, false)
            // The width is read once here. A later resize of the parent does not change thumbnail
            // sizing for this holder.
            return AlternativeViewHolder(binding, parent.width)
        }
    }

    // Restores the download progress shown on the download button for this asset.
    private fun checkIfDownloaded(
        asset: TitleAssetDetail,
        downloadHelper: UiHelper
    ) {
        asset.assetId?.let { downloadHelper.restoreProgress(assetId = it, downloadButton = binding.download) }
    }

    fun bind(downloadHelper: UiHelper,
             glide: RequestManager,
             asset: TitleAssetDetail,
             thumbnailUrl: VideoThumbnailURL?,
             watchListDetail: WatchListDetail?,
             onPlayListener: () -> Unit,
             onNewDownloadListener: (DownloadButton, String, Long?, Long) -> Unit,
             onRemoveAndDownloadListener: (DownloadButton) -> Unit,
             onExpiredClickListener: (DownloadItem) -> Unit
    ) {
        // Every listener is reassigned on each bind, so a recycled holder never fires the previous
        // asset's callbacks.
        binding.root.setOnClickListener { onPlayListener() }
        binding.displayName.text = asset.name
        binding.displayName.visibility =
            if (asset.name != null) View.VISIBLE else View.GONE

        // A null runtimeMins counts as 0 and falls to the seconds format. For example, runtimeMins
        // = 12 gives the minutes text, while null or 0 formats runtimeSeconds.
        binding.runtime.text = when {
            (asset.runtimeMins?: 0) > 0 -> String.format(binding.root.resources.getString(StringIds.runtimeMinutesFormat), asset.runtimeMins)
            else -> String.format(binding.root.resources.getString(StringIds.runtimeSecondsFormat), asset.runtimeSeconds)
        }
        // Visibility is driven by asset.runtime, not by the two fields used to build the text.
        binding.runtime.visibility =
            if (asset.runtime != null) View.VISIBLE else View.GONE

        binding.progressBar.run {
            // With no watch-list detail, max is 100 and progress is 0, so the bar hides. For
            // example, runtime 3600 and last position 900 show a quarter-filled bar.
            max = watchListDetail?.runtimeSeconds()?.toInt() ?: 100
            progress = watchListDetail?.lastPositionSeconds()?.toInt() ?: 0
            visibility = if (progress == 0) View.INVISIBLE else View.VISIBLE
        }
        val description = asset.assetComment
        binding.synopsis.text = description

        // For example, a parent width of 1080 with a 48px margin leaves 984 for choosing the
        // thumbnail.
        val available = parentWidth - binding.root.resources.getDimension(R.dimen.activityHorizontalMargin).toInt() * 2
        val bestFitImage = thumbnailUrl?.thumbnailList.findBestFit(available)
        glide
            .load(bestFitImage?.thumbnailUrl)
            .apply(
                RequestOptions().placeholder(R.drawable.ic_wbd_play_logo)
                  .transforms(AutoCropTransformation(), CenterCrop())
            )
            .into(binding.thumbnail)

        binding.apply {
            download.setOnClickListener {
                // The empty string stands in when no thumbnail fits. titleId is force-unwrapped at
                // click time, not during bind.
                onNewDownloadListener(download, bestFitImage?.thumbnailUrl ?: "", asset.assetId, asset.titleId!!)
            }
        }

        checkIfDownloaded(asset, downloadHelper)

        // assetId must be non-null here, or bind throws. The callback ignores a null item. It
        // sends items that have videoForensics to remove-and-download, and all others to the
        // expired handler.
        val licensed = downloadHelper.checkLicense(asset.assetId!!, binding.download, binding.expired) { downloadItem: DownloadItem? ->
            downloadItem?.let {
                if (it.videoForensics != null) {
                    onRemoveAndDownloadListener(binding.download)
                } else {
                    onExpiredClickListener(downloadItem)
                }
            }
        }

        // Visibility is only set when unlicensed: stream-only assets hide the button. When
        // licensed, visibility is left to whatever checkLicense did.
        if (!licensed) {
            if (asset.streamOnly == true) {
                binding.download.visibility = View.GONE
            } else {
                binding.download.visibility = View.VISIBLE
            }
        }
    }
}
