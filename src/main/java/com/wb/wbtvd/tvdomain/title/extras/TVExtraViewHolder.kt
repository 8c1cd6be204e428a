/*
 * Renders one extra asset as a focusable TV list row: its name, runtime, lock icon, type tag,
 * watch progress bar and Glide thumbnail. create inflates the row and sets its padding and focus
 * zoom once. bind refills every field each time the adapter binds a recycled holder, and a click
 * invokes the play callback.
 */
package com.wb.wbtvd.tvdomain.title.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvTitleExtrasItemBinding
import com.wb.wbtvd.extension.findBestFitForTV
import com.wb.wbtvd.extension.getHumanReadable
import app.resources.StringIds

class TVExtraViewHolder(
    val binding: ItemTvTitleExtrasItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        glide: RequestManager,
        asset: TitleAssetDetail,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        onPlayListener: () -> Unit
    ) {

        binding.run {
            val itemView = this.root
            // Only the first row sends up-focus to extraTabText; every other row resets to NO_ID,
            // so a recycled holder keeps no stale target.
            if(absoluteAdapterPosition == 0){
                itemView.nextFocusUpId = R.id.extraTabText
            } else {
                itemView.nextFocusUpId = View.NO_ID
            }
            itemView.setOnClickListener { onPlayListener.invoke() }

            // assetComment takes priority; name is used only when assetComment is null.
            displayName.text = asset.assetComment ?: asset.name

            // A positive runtimeMins selects the minutes string. Otherwise the seconds string is
            // used, for example runtimeMins 0 with runtimeSeconds 45 gives the seconds format.
            // Visibility is decided separately by runtime.
            runtime.text = if(asset.runtimeMins != null && asset.runtimeMins!! > 0) {
                String.format(
                    binding.root.resources.getString(StringIds.runtime_minutes_lower),
                    asset.runtimeMins
                )
            } else {
                String.format(
                    binding.root.resources.getString(StringIds.runtime_seconds_lower),
                    asset.runtimeSeconds
                )
            }
            runtime.isVisible = asset.runtime != null

            mfaLock.isVisible = asset.mfaRequired == true

            assetTag.isVisible = asset.contentType != null
            assetTag.text = asset.contentType?.getHumanReadable(binding.root.context)

            progressBar.apply {
                // With no watchlist entry, max is 100 and progress is 0, so the bar is hidden;
                // INVISIBLE keeps its space in the layout. For example, runtime 600 with last
                // position 150 shows a bar one quarter filled.
                max = watchListDetail?.runtimeSeconds() ?: 100
                progress = watchListDetail?.lastPositionSeconds() ?: 0
                visibility = if (progress == 0) View.INVISIBLE else View.VISIBLE
            }
            // A null thumbnailUrl passes a null list to findBestFitForTV, and Glide then loads a
            // null model, leaving the placeholder logo in place.
            val thumbnail = thumbnailUrl?.thumbnailList.findBestFitForTV()
            glide.load(thumbnail?.thumbnailUrl)
                .placeholder(R.drawable.ic_wbd_play_logo)
                .into(this.thumbnail)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup
        ): TVExtraViewHolder {
            val binding = ItemTvTitleExtrasItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            val padding = binding.root.resources.getDimensionPixelSize(R.dimen.episodepadding)
            // Horizontal padding comes from the episodepadding dimension, while the vertical
            // padding is a fixed 10 raw pixels.
            binding.root.setPadding(padding, 10, padding, 10)
            // Slightly enlarge the thumbnail while the item has focus
            binding.root.setOnFocusChangeListener{ _, hasFocus ->
                binding.thumbnail.animate()?.scaleX((if (hasFocus) 1.1f else 1.0f))?.scaleY((if (hasFocus) 1.1f else 1.0f))?.start()
            }
            return TVExtraViewHolder(
                binding
            )
        }
    }
}
