/*
 * Shows one special-event asset on TV: create inflates the layout and makes the thumbnail grow on
 * focus, and bind fills in the name, runtime, synopsis, watch progress and thumbnail. A click
 * calls the play callback from the adapter.
 */
package com.wb.wbtvd.tvdomain.title.special_event

import app.resources.StringIds
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvSpecialEventBinding
import com.wb.wbtvd.extension.findBestFitForTV

class TVSpecialEventViewHolder(
    val binding: ItemTvSpecialEventBinding
) : RecyclerView.ViewHolder(binding.root){

    companion object {
        fun create(parent: ViewGroup): TVSpecialEventViewHolder {
            val binding = ItemTvSpecialEventBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Set once at creation because it depends only on the binding; focus scales the
            // thumbnail to 110%, and losing focus returns it to full size.
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                binding.thumbnailLayout.animate()?.scaleX(if (hasFocus) 1.1f else 1f)
                    ?.scaleY(if (hasFocus) 1.1f else 1f)?.start()
            }
            return TVSpecialEventViewHolder(binding)
        }
    }

    fun bind(
        glide: RequestManager,
        asset: TitleAssetDetail,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        onPlayListener: () -> Unit
    ) {
        // Replaced on each bind, so a recycled holder plays its current asset.
        binding.root.setOnClickListener {
            onPlayListener()
        }


        binding.displayName.text = asset.name
        with(binding) {
            displayName.isVisible = asset.name != null
        }

        with(binding) {
            // Minutes format only when runtimeMins is above zero; runtimeMins of 0 or null falls
            // back to the seconds format with runtimeSeconds.
            runtime.text = if (asset.runtimeMins != null && asset.runtimeMins!! > 0)
                String.format(
                    binding.root.resources.getString(StringIds.runtimeMinutesFormat),
                    asset.runtimeMins
                )
            else
                String.format(
                    binding.root.resources.getString(StringIds.runtimeSecondsFormat),
                    asset.runtimeSeconds
                )

            // Visibility follows asset.runtime, not the two fields used for the text.
            runtime.isVisible = asset.runtime != null
        }

        with(binding) {
            // Parsed as legacy-mode HTML; a null synopsis clears the text.
            synopsis.text = asset.videoSynopsis?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        }


        // Without a watch-list detail, max is 100 and progress is 0, so the bar is hidden;
        // isInvisible keeps its space in the layout.
        binding.progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        binding.progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        binding.progressBar.isInvisible = binding.progressBar.progress == 0

        // With no URL, Glide keeps showing the play-logo placeholder.
        val url = thumbnailUrl?.thumbnailList.findBestFitForTV()


        glide.load(url?.thumbnailUrl)
            .placeholder(R.drawable.ic_wbd_play_logo)
            .into(binding.thumbnail)
    }
}
