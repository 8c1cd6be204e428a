/*
 * Builds and binds one promo row in the TV promos list. `create` inflates the item layout, pads it
 * and adds a focus listener that scales the thumbnail to 1.1 while the row has focus. `bind` then
 * fills the row from an asset, its thumbnail set and an optional watch-list entry, and sends
 * clicks to the given callback. A recycled holder is bound again for another asset, so `bind` sets
 * the text, visibility and image of every view each time.
 */
package com.wb.wbtvd.tvdomain.title.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemTvTitlePromosItemBinding
import com.wb.wbtvd.extension.findBestFitForTV
import com.wb.wbtvd.extension.getHumanReadable

class TVPromoViewHolder(val binding: ItemTvTitlePromosItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            ItemTvTitlePromosItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).apply {
                with(root) {
                    val space = resources.getDimensionPixelSize(ResourceIds.dimen.episodepadding)
                    // Side padding comes from a dimension resource, while the top and bottom
                    // padding are fixed at 10 raw pixels.
                    setPadding(space, 10, space, 10)
                    // Zoom the thumbnail while the item has focus
                    setOnFocusChangeListener { _, hasFocus ->
                        thumbnail.animate()
                            ?.scaleX(if (hasFocus) 1.1f else 1f)
                            ?.scaleY(if (hasFocus) 1.1f else 1f)
                            ?.start()
                    }
                }
            }.let(::TVPromoViewHolder)
    }

    fun bind(glide: RequestManager, asset: TitleAssetDetail, thumbnailUrl: VideoThumbnailURL?, watchListDetail: WatchListDetail?, onPlayListener: () -> Unit) {
        binding.apply {
            root.setOnClickListener { onPlayListener.invoke() }
            // The asset comment, when present, is shown in place of the asset name.
            displayName.text = asset.assetComment ?: asset.name
            // The minutes format is used only when `runtimeMins` is above zero; a null or zero
            // value falls back to the seconds format, so 0 minutes and 45 seconds gives the
            // seconds text.
            runtime.text = asset.runtimeMins?.takeIf { it > 0 }?.let {
                String.format(binding.root.resources.getString(StringIds.runtimeMinutesFormat), asset.runtimeMins)
            } ?: String.format(binding.root.resources.getString(StringIds.runtimeSecondsFormat), asset.runtimeSeconds)
            // Visibility depends on `asset.runtime`, not on which of the two formats was chosen
            // above.
            runtime.visibility = if (asset.runtime != null) View.VISIBLE else View.GONE
            mfaLock.visibility = if (asset.mfaRequired == true) View.VISIBLE else View.GONE
            assetTag.visibility = if (asset.contentType != null) View.VISIBLE else View.GONE
            assetTag.text = asset.contentType?.getHumanReadable(binding.root.context)

            // With no watch-list entry, max is 100 and progress is 0, so the bar is hidden;
            // INVISIBLE keeps its layout space. A runtime of 1800 with position 900 shows a
            // half-filled bar.
            progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
            progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
            progressBar.visibility = if (progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

            // The play-logo placeholder is shown while the best-fit TV thumbnail loads.
            glide.load(thumbnailUrl?.thumbnailList.findBestFitForTV()?.thumbnailUrl)
                .placeholder(ResourceIds.drawable.ic_wbd_play_logo).into(thumbnail)
        }
    }

}
