/*
 * Builds and binds one focusable row in the TV feature list. The create factory inflates the
 * layout, pads it and attaches a focus listener that zooms the thumbnail. The bind method then
 * fills the title, runtime, lock, tag, watch progress and thumbnail from one asset and sends row
 * clicks to the given play callback. Holders need to come from create, because the focus zoom is
 * only attached there.
 */
package com.wb.wbtvd.tvdomain.title.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvTitleFeatureItemBinding
import com.wb.wbtvd.extension.findBestFitForTV
import com.wb.wbtvd.extension.getHumanReadable

import app.resources.StringIds

class TVFeatureViewHolder(val binding: ItemTvTitleFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TVFeatureViewHolder {
            val itemBinding = ItemTvTitleFeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val horizontalMarginPortrait = itemBinding.root.resources.getDimensionPixelSize(R.dimen.episodepadding)
            // Top and bottom padding of 20 are raw pixels. The horizontal padding comes from a
            // dimension resource instead.
            itemBinding.root.setPadding(horizontalMarginPortrait, 20, horizontalMarginPortrait, 20)

            // The listener sits on the root, so the whole row takes focus. Gaining focus scales
            // the thumbnail container to 1.1 over 250 ms, and losing focus scales it back to 1.
            itemBinding.root.setOnFocusChangeListener { _, hasFocus ->
                itemBinding.thumbnailLayout.animate()
                        .scaleX(if (hasFocus) 1.1f else 1f)
                        .scaleY(if (hasFocus) 1.1f else 1f)
                        .setDuration(250)
                        .start()
            }
            return TVFeatureViewHolder(itemBinding)
        }
    }

    fun bind(glide: RequestManager, asset: TitleAssetDetail, thumbnailUrl: VideoThumbnailURL?, watchListDetail: WatchListDetail?, onPlayListener: () -> Unit) {
        with(binding.root) {
            // Only the row at adapter position 0 sends D-pad up to the feature tab. Every other
            // row is reset to NO_ID, so a recycled holder does not keep the first row's target.
            if (absoluteAdapterPosition == 0) {
                nextFocusUpId = R.id.featureTabText
            } else {
                nextFocusUpId = View.NO_ID
            }
            setOnClickListener { onPlayListener() }
        }

        with(binding) {
            displayName.text = asset.assetComment
            displayName.visibility = if (asset.assetComment != null) View.VISIBLE else View.GONE

            // A null runtimeMins counts as 0. For example, with runtimeMins null and
            // runtimeSeconds 45, the seconds format is used.
            runtime.text = if ((asset.runtimeMins ?: 0) > 0)
                String.format(binding.root.resources.getString(StringIds.runtimeMinutesFormat), asset.runtimeMins)
            else
                String.format(binding.root.resources.getString(StringIds.runtimeSecondsFormat), asset.runtimeSeconds)

            // Visibility depends on asset.runtime, not on the minute or second fields that build
            // the text.
            runtime.visibility = if (asset.runtime != null) View.VISIBLE else View.GONE
            mfaLock.visibility = if (asset.mfaRequired == true) View.VISIBLE else View.GONE
            assetTag.visibility = if (asset.contentType != null) View.VISIBLE else View.GONE
            assetTag.text = asset.contentType?.run { getHumanReadable(binding.root.context) }
            // Without watch-list detail, max falls back to 100 and progress to 0. The bar is then
            // INVISIBLE, which keeps its layout space.
            progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
            progressBar.progress = (watchListDetail?.lastPositionSeconds() ?: 0)
            progressBar.visibility = if (progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

            // The best-fit lookup also runs when no thumbnail list is present.
            val thumbnail = (thumbnailUrl?.thumbnailList).findBestFitForTV()

            // A null thumbnail URL leaves the play-logo placeholder showing.
            glide.load(thumbnail?.thumbnailUrl)
                    .placeholder(R.drawable.ic_wbd_play_logo)
                    .into(this.thumbnail)

        }

    }
}
