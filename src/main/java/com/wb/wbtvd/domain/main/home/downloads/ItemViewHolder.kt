/*
 * Binds one downloaded title to a card in the nested downloads list, showing title texts, watch
 * progress, runtime, an MFA lock, a thumbnail and a download button. create inflates the card.
 * bind fills it from a DownloadItem and wires a play click on the whole card and a remove click on
 * the button. The button is first forced to the DOWNLOADED state and then handed to
 * UiHelper.restoreProgress with the item's asset id, as the last step of bind.
 */
package com.wb.wbtvd.domain.main.home.downloads

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.resources.StringIds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.Video
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeDownloadViewBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.AutoCropTransformation
import com.wb.wbtvd.view.DownloadButton

class ItemViewHolder(val binding: ItemHomeDownloadViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Hands the asset id and this card's button to the helper. It is called at the end of bind, so
     * whatever it applies to the button comes after the DOWNLOADED default.
     */
    private fun checkIfDownloaded(item: DownloadItem, downloadHelper: UiHelper) {
        downloadHelper.restoreProgress(item.assetId, binding.download)
    }

    fun bind(
        downloadHelper: UiHelper,
        savedItem: DownloadItem,
        onPlayClickListener: () -> Unit,
        onRemoveListener: (DownloadButton, Long, Int) -> Unit
    ) {
        with(binding) {
            root.setOnClickListener {
                it.blockDoubleClick()
                onPlayClickListener()
            }

            download.setOnClickListener {
                // absoluteAdapterPosition is read when the click happens, not at bind time, so the
                // position passed is the card's current one.
                onRemoveListener(download, savedItem.assetId, absoluteAdapterPosition)
            }

            // Each bind resets the button and the expired label, so a recycled card does not keep
            // values from the item it showed before.
            download.visibility = View.VISIBLE
            download.currentState = DownloadButton.AnimState.DOWNLOADED

            expired.visibility = View.GONE

            displayName.text = savedItem.title?.displayName

            // With additionalInfo "S1" and displayTitle "Pilot" the text is "S1 Pilot"; with no
            // additionalInfo it is just the display title.
            downloadDisplayName.text =
                if (savedItem.additionalInfo != null)
                    savedItem.additionalInfo + " " + savedItem.video?.displayTitle
                else
                    savedItem.video?.displayTitle

            // Falls back to 100 when the video or its runtimeSeconds is null. progress takes
            // currentSeek in the same units, and ProgressBar clamps it to 0..max.
            progressBar.max = savedItem.video?.runtimeSeconds() ?: 100
            progressBar.progress = savedItem.currentSeek.toInt()
            // A seek of 0 hides the bar with INVISIBLE, which keeps its layout space.
            progressBar.visibility = if (progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

            downloadInfo.text =
                savedItem.video?.contentType?.getHumanReadable(root.context)

            // The minutes format is used only when runtimeMins is positive; e.g. runtimeMins 0
            // falls through to the seconds format with runtimeSeconds.
            runtime.text = if (savedItem.video?.runtimeMins() != null && savedItem.video?.runtimeMins()!! > 0) {
                String.format(
                    root.resources.getString(StringIds.runtimeMinutesFormat),
                    savedItem.video?.runtimeMins()
                )
            } else {
                String.format(
                    root.resources.getString(StringIds.runtimeSecondsFormat),
                    savedItem.video?.runtimeSeconds()
                )
            }
            // Visibility tests the runtime field rather than the computed values, so the text is
            // set even when the view stays hidden.
            runtime.visibility = if (savedItem.video?.runtime != null) View.VISIBLE else View.GONE

            // A null video or null mfaRequired hides the lock; only an explicit true shows it.
            mfaLock.visibility = if (savedItem.video?.mfaRequired == true) {
                View.VISIBLE
            } else View.GONE

            // FEATURE thumbnails load with a cross-fade only. All other content types get the
            // play-logo placeholder and AutoCropTransformation followed by CenterCrop, applied in
            // that order.
            if (savedItem.video?.contentType == Video.ContentTypeEnum.FEATURE) {
                Glide.with(root.context)
                    .load(savedItem.thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbnail)
            } else {
                Glide.with(root.context)
                    .load(savedItem.thumbnailUrl)
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_wbd_play_logo)
                            .transforms(AutoCropTransformation(), CenterCrop())
                    )
                    .into(thumbnail)
            }

            checkIfDownloaded(savedItem, downloadHelper)
        }
    }

    companion object {
        /**
         * Inflates the card without attaching it to parent; its content is filled in later by
         * bind.
         */
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding = ItemHomeDownloadViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(
                binding
            )
        }
    }
}
