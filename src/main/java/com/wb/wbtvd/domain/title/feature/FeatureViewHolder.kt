/*
 * Fills one feature tile from a TitleAssetDetail: the comment label, the runtime, the MFA lock,
 * the content tag, the watch progress, a thumbnail loaded through Glide, and the download button
 * state. The adapter passes the callbacks to bind, and the tile's click handlers forward to them.
 * Download state is set in order: saved progress is restored first, then the license check runs.
 * Visibility from streamOnly applies only when that check returns false.
 */
package com.wb.wbtvd.domain.title.feature

import app.resources.StringIds
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleFeatureItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.DownloadButton

class FeatureViewHolder(
        val binding: ItemTitleFeatureItemBinding,
        private val parentWidth: Int
) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
            downloadHelper: UiHelper,
            glide: RequestManager,
            asset: TitleAssetDetail,
            thumbnailUrl: VideoThumbnailURL?,
            watchListDetail: WatchListDetail?,
            showContentType: Boolean = true,
            onPlayListener: () -> Unit,
            onNewDownloadListener: (DownloadButton, String, Long?) -> Unit,
            onRemoveAndDownloadListener: (DownloadButton) -> Unit,
            onExpiredClickListener: (DownloadItem, Int) -> Unit
    ) = with(binding) {
        root.setOnClickListener { onPlayListener() }
        displayName.text = asset.assetComment
        displayName.visibility = if (asset.assetComment != null) View.VISIBLE else View.GONE
        // Minutes are used only when runtimeMins is above zero; a runtimeMins of 0 or null falls
        // back to the seconds format with runtimeSeconds. Visibility comes from the separate
        // runtime field.
        runtime.text = if (asset.runtimeMins != null && asset.runtimeMins!! > 0) {
            String.format(
                    root.resources.getString(StringIds.runtimeMinutesFormat),
                    asset.runtimeMins
            )
        } else {
            String.format(
                    root.resources.getString(StringIds.runtimeSecondsFormat),
                    asset.runtimeSeconds
            )
        }
        runtime.visibility = if (asset.runtime != null) View.VISIBLE else View.GONE
        mfaLock.visibility = if (asset.mfaRequired == true) View.VISIBLE else View.GONE
        assetTag.visibility = if (asset.contentType != null) View.VISIBLE else View.GONE

        // This branch sets the tag's final visibility and replaces the value chosen from
        // contentType above, so a null contentType with showContentType true shows an empty tag.
        if (showContentType) {
            assetTag.visibility = View.VISIBLE
            assetTag.text = asset.contentType?.getHumanReadable(root.context)
        } else {
            assetTag.visibility = View.GONE
        }

        // With no watch-list detail the bar reads 0 of 100. Zero progress uses INVISIBLE rather
        // than GONE, so the bar keeps its layout space.
        progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        progressBar.visibility = if (progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

        root.resources.getDimension(R.dimen.activityHorizontalMargin)
        // findBestFit is given the full screen width from the system display metrics. A null
        // result hands Glide a null model, which shows the error drawable.
        val thumbnail: VideoThumbnail? = thumbnailUrl?.thumbnailList
                .findBestFit(Resources.getSystem().displayMetrics.widthPixels)

        glide.load(thumbnail?.thumbnailUrl)
                .error(R.drawable.ic_wbd_play_logo_centered)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)

        download.setOnClickListener {
            // Passes an empty URL when no thumbnail was found.
            onNewDownloadListener(download, thumbnail?.thumbnailUrl ?: "", asset.assetId)
        }

        // Restores saved download progress on the button before the license check below updates
        // it.
        checkIfDownloaded(asset, downloadHelper)

        // assetId must be non-null here or the !! throws. In the expired callback a null item does
        // nothing; an item with videoForensics triggers remove-and-download, otherwise the expired
        // handler gets the item and this holder's adapter position.
        if (!downloadHelper.checkLicense(asset.assetId!!, download, expired) { item: DownloadItem? ->
                    item?.let {
                        if (it.videoForensics != null) {
                            onRemoveAndDownloadListener(download)
                        } else {
                            onExpiredClickListener(it, absoluteAdapterPosition)
                        }
                    }
                }) {
            if (asset.streamOnly == true) {
                download.visibility = View.GONE
            } else {
                download.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null assetId skips restoring, leaving the button as bound.
     */
    private fun checkIfDownloaded(asset: TitleAssetDetail, downloadHelper: UiHelper) {
        asset.assetId?.let {
            downloadHelper.restoreProgress(it, binding.download)
        }
    }

    companion object {
        fun create(parent: ViewGroup): FeatureViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTitleFeatureItemBinding.inflate(inflater, parent, false)
            // attachToRoot is false because RecyclerView adds the view itself. The parent's
            // current width becomes parentWidth.
            return FeatureViewHolder(binding, parent.width)
        }
    }
}
