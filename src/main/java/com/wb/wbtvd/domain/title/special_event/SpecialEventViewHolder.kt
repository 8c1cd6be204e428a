/*
 * Binds one special-event asset into a RecyclerView row: name, runtime, watch progress, HTML
 * synopsis, a thumbnail sized to the parent width, and a download button. create inflates the
 * binding and reads the parent's width once, and bind uses that width to pick the thumbnail. bind
 * has to run on every reuse because it replaces the click listeners so they capture the current
 * asset. Download state goes to UiHelper in a fixed order: restoreProgress first, then
 * checkLicense, whose result decides whether bind sets the button's visibility itself.
 */
package com.wb.wbtvd.domain.title.special_event

import app.resources.StringIds
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * parentWidth is the parent's width in pixels when the holder was created, and it is used only to
 * size the thumbnail request.
 */
class SpecialEventViewHolder(
    val binding: ItemTitleAlternativeItemBinding,
    private val parentWidth: Int,
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SpecialEventViewHolder {
            val binding =
                ItemTitleAlternativeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return SpecialEventViewHolder(binding, parent.width)
        }
    }

    fun bind(
        downloadHelper: UiHelper,
        glide: RequestManager,
        asset: TitleAssetDetail,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        showContentType: Boolean,
        onPlayListener: () -> Unit,
        onNewDownloadListener: (DownloadButton, String, Long?) -> Unit,
        onRemoveAndDownloadListener: (DownloadButton?) -> Unit,
        onExpiredClickListener: (DownloadItem?, position: Int) -> Unit,
    ) {
        val binding = this.binding
        binding.root.setOnClickListener { onPlayListener.invoke() }
        binding.apply {
            displayName.text = asset.name
            displayName.isVisible = asset.name != null
            // Minutes format is chosen only for a positive runtimeMins; otherwise seconds are
            // shown, so runtimeMins 0 with runtimeSeconds 45 uses the seconds format with 45.
            runtime.text = asset.runtimeMins?.takeIf { it > 0 }
                ?.let {
                    root.resources.getString(StringIds.runtimeMinutesFormat)
                        .format(asset.runtimeMins)
                }
                ?: root.resources.getString(StringIds.runtimeSecondsFormat)
                    .format(asset.runtimeSeconds)
            // Visibility follows asset.runtime, not whichever of the two fields produced the text.
            runtime.isVisible = asset.runtime != null
            // Without watch-list data the bar is 0 of 100; with 3600 runtime seconds and 900
            // watched it is a quarter filled.
            progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
            progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
            // A zero position hides the bar with INVISIBLE, so it keeps its layout space.
            progressBar.isInvisible = progressBar.progress == 0
            // Flag 0 parses the synopsis as HTML into styled text, and a null synopsis clears the
            // field.
            synopsis.text = asset.videoSynopsis?.let { HtmlCompat.fromHtml(it, 0) }
            // The margin is taken off both sides, so a parent 1080 px wide with a 48 px margin
            // gives 984.
            val maxWidth =
                parentWidth - root.resources.getDimension(R.dimen.activityHorizontalMargin)
                    .toInt() * 2

            val resolutionThumbnail =
                thumbnailUrl?.thumbnailList.findBestFit(maxWidth)
            // The crops run in the listed order, AutoCropTransformation first and CenterCrop on
            // its result.
            glide
                .load(resolutionThumbnail?.thumbnailUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_wbd_play_logo_centered)
                        .transforms(AutoCropTransformation(), CenterCrop())
                )
                .into(binding.thumbnail)

            // The download callback gets the button, the chosen thumbnail URL or an empty string,
            // and the asset id.
            download.setOnClickListener {
                onNewDownloadListener(
                    download,
                    resolutionThumbnail?.thumbnailUrl ?: "",
                    asset.assetId
                )
            }

            // Progress is restored onto the button before the license check below reads the same
            // button.
            checkIfDownloaded(asset, downloadHelper)

            // An expired download is re-downloaded when it carries forensics, otherwise it is reported
            val result =
                downloadHelper.checkLicense(asset.assetId!!, download, expired) { item: DownloadItem? ->
                    item?.let {
                        // Runs only for a non-null item, and absoluteAdapterPosition is read when
                        // the callback fires, not at bind time.
                        if (item.videoForensics != null) {
                            onRemoveAndDownloadListener(download)
                        } else {
                            onExpiredClickListener(item, absoluteAdapterPosition)
                        }
                    }
                }
            // A true result leaves visibility to the helper; on false, stream-only assets hide the
            // button with GONE.
            if (!result) {
                val visibility = if (asset.streamOnly == true) View.GONE else View.VISIBLE
                download.visibility = visibility
            }
        }
    }

    /**
     * Does nothing when assetId is null; otherwise the id goes to restoreProgress as a Long
     * together with the download button.
     */
    private fun checkIfDownloaded(
        asset: TitleAssetDetail,
        downloadHelper: UiHelper,
    ) {
        asset.assetId?.let {
            downloadHelper.restoreProgress(it.toLong(), binding.download)
        }
    }
}
