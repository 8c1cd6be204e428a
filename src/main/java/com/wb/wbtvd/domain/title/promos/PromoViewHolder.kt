/*
 * Renders one promo asset row: name, runtime, content tag, MFA lock, watch progress, thumbnail and
 * download button. The adapter creates holders through the companion factory and then calls bind
 * for each position, passing in the download helper, the Glide request manager and the callbacks.
 * bind sets every view and listener again because holders are reused across rows.
 */
package com.wb.wbtvd.domain.title.promos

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
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitlePromosItemBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.DownloadButton

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Viewholder for
 * [com.wb.wbtvd.domain.title.promos.Item]
 */
class PromoViewHolder(val binding: ItemTitlePromosItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): PromoViewHolder {
            val binding = ItemTitlePromosItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return PromoViewHolder(binding)
        }
    }

    /**
     * Restores any download state onto the download button, and does nothing for assets without an
     * id.
     */
    private fun checkIfDownloaded(asset: TitleAssetDetail, downloadHelper: UiHelper) {
        asset.assetId?.toLong()?.let {
            downloadHelper.restoreProgress(it, binding.download)
        }
    }


    fun bind(downloadHelper: UiHelper,
             glide: RequestManager,
             asset: TitleAssetDetail,
             thumbnailUrl: VideoThumbnailURL?,
             watchListDetail: WatchListDetail?,
             onPlayListener: () -> Unit,
             onNewDownloadListener: (DownloadButton, String, Long?) -> Unit) = with(binding) {

        // Listeners are replaced on every bind, so a reused holder never fires the previous row's
        // callback.
        binding.root.setOnClickListener {
            onPlayListener.invoke()
        }

        // A non-null asset comment takes precedence over the asset name.
        displayName.text = asset.assetComment ?: asset.name
        // Minutes are shown only when runtimeMins is positive; a null or zero value falls back to
        // the seconds format, so 0 minutes and 45 seconds shows the seconds string.
        runtime.text =
                if (asset.runtimeMins?.let { it > 0 } == true) {
                    root.resources.getString(app.resources.R.string.runtime_minutes_format)
                            .format(asset.runtimeMins)
                } else {
                    root.resources.getString(app.resources.R.string.runtime_seconds_format)
                            .format(asset.runtimeSeconds)
                }
        // Visibility is decided by asset.runtime, separately from the fields that choose the text.
        runtime.visibility = if (asset.runtime == null) View.GONE else View.VISIBLE
        mfaLock.visibility =
                if (asset.mfaRequired == true) View.VISIBLE else View.GONE
        assetTag.visibility = if (asset.contentType == null) View.GONE else View.VISIBLE
        assetTag.text = asset.contentType?.getHumanReadable(binding.root.context)

        // Without watch-list data the bar is 0 of 100. With 300 of 1200 seconds it is a quarter
        // full.
        progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        // INVISIBLE keeps the bar's layout space, where GONE would drop it.
        progressBar.visibility = if (progressBar.progress == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // The thumbnail is chosen from the list using the device screen width in pixels.
        val thumbnail: VideoThumbnail? =
                thumbnailUrl?.thumbnailList.findBestFit(Resources.getSystem().displayMetrics.widthPixels)
        // A missing or failing URL shows the play-logo drawable, and successful loads cross-fade
        // in.
        glide.load(thumbnail?.thumbnailUrl)
                .error(R.drawable.ic_wbd_play_logo_centered)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)

        // Downloads
        binding.download.setOnClickListener {
            // An absent thumbnail is passed to the callback as an empty string.
            onNewDownloadListener.invoke(binding.download, thumbnail?.thumbnailUrl ?: "", asset.assetId)
        }

        checkIfDownloaded(asset, downloadHelper)

        // Stream-only assets hide the download button. Both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if (asset.streamOnly == true) {
            binding.download.visibility = View.GONE
        } else {
            binding.download.visibility = View.VISIBLE
        }
    }
}
