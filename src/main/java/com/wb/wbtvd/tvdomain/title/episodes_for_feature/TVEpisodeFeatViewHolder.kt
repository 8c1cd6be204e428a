/*
 * Builds and fills one focusable row in a TV episode list. `create` inflates the row, pads it and
 * makes the thumbnail grow while the row has focus. `bind` is called for each position a holder is
 * shown at. It sets the up-focus target, the click callbacks, the text, runtime, lock icon and
 * watch progress, then loads the thumbnail with Glide. `create` must produce the holder before
 * `bind` can run.
 */
package com.wb.wbtvd.tvdomain.title.episodes_for_feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.databinding.ItemTvTitleEpisodesFeatureItemBinding
import com.wb.wbtvd.extension.findBestFitForTV

class TVEpisodeFeatViewHolder(val binding: ItemTvTitleEpisodesFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TVEpisodeFeatViewHolder {
            val binding = ItemTvTitleEpisodesFeatureItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            // Horizontal padding comes from a dimension resource. The vertical 10 is raw pixels,
            // because setPadding takes pixels.
            val horizontalPadding = binding.root.resources.getDimensionPixelSize(ResourceIds.dimen.episodepadding)
            val verticalPadding = 10
            binding.root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Enlarge the thumbnail while the item has focus
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.thumbnail.animate()
                        ?.scaleX(if (hasFocus) 1.1f else 1.0f)
                        ?.scaleY(if (hasFocus) 1.1f else 1.0f)
                        ?.start()
            }
            return TVEpisodeFeatViewHolder(binding)
        }
    }

    fun bind(glide: RequestManager,
             thumbnailUrl: VideoThumbnailURL?,
             watchListDetail: WatchListDetail?,
             asset: TitleAssetDetail,
             episodeTitle: Title?,
             onPlayClickListener: () -> Unit,
             onSynopsisClickListener: () -> Unit) {

        binding.root.apply {
            // From the first row, D-pad up goes to the feature tab text. Every other row resets to
            // NO_ID because holders are recycled: a holder that was once at position 0 would
            // otherwise keep the override.
            if(absoluteAdapterPosition == 0) {
                nextFocusUpId = ResourceIds.id.featureTabText
            } else {
                nextFocusUpId = View.NO_ID
            }
            setOnClickListener {
                onPlayClickListener.invoke()
            }
        }
        binding.displayName.text = asset.assetComment
        binding.synopsis.text = episodeTitle?.log180Lines
        // The synopsis is hidden when the title is null or its text is null or blank.
        binding.synopsis.visibility = if (episodeTitle?.log180Lines?.isNotBlank() == true) View.VISIBLE else View.GONE
        binding.moreInfo.setOnClickListener {
            onSynopsisClickListener()
        }
        // A null runtimeMins counts as 0. For example, runtimeMins 42 uses the minutes format,
        // while null or 0 falls back to the seconds format with runtimeSeconds.
        binding.runtime.text = if ((asset.runtimeMins ?: 0) > 0) String.format(
                binding.root.resources.getString(StringIds.runtimeMinutesFormat), asset.runtimeMins) else String.format(
                binding.root.resources.getString(StringIds.runtimeSecondsFormat), asset.runtimeSeconds)
        // Visibility is decided by asset.runtime, not by the minutes or seconds fields used for
        // the text.
        binding.runtime.visibility = if (asset.runtime != null) View.VISIBLE else View.GONE
        binding.mfaLock.visibility = if (asset.mfaRequired == true) View.VISIBLE else View.GONE
        binding.progressBar.apply {
            // With no watch-list detail, max is 100 and progress is 0, so the bar is hidden.
            // INVISIBLE keeps its space in the layout. For example, runtime 1800 and last position
            // 900 shows a half-filled bar.
            max = watchListDetail?.runtimeSeconds() ?: 100
            progress = watchListDetail?.lastPositionSeconds() ?: 0
            visibility = if (progress == 0) View.INVISIBLE else View.VISIBLE
        }
        // Picks the thumbnail that best fits the TV from the list. The play-logo placeholder shows
        // until the image loads.
        glide.load(thumbnailUrl?.thumbnailList.findBestFitForTV()?.thumbnailUrl)
            .placeholder(ResourceIds.drawable.ic_wbd_play_logo)
            .into(binding.thumbnail)
    }
}
