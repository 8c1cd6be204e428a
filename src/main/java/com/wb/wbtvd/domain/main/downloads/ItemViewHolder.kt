/*
 * Binds one saved download to a RecyclerView row. bind works out how many milliseconds remain
 * before the item's expireDate and uses that one value to choose what a row click does, whether
 * the download or the expired control is shown, and the license countdown text.
 * addLicenseRemainingSecs builds that countdown as days, hours or minutes, using thresholds kept
 * in the companion object. addForceRenewLicense builds the same countdown from other strings and
 * can make the license text clickable. Title, progress, runtime, tags, size, quality and a Glide
 * thumbnail are then filled from the item and its Video, so bind must run again each time a
 * recycled row gets a new item.
 */
package com.wb.wbtvd.domain.main.downloads

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.resources.StringIds
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wb.brainiac.model.Video
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemDownloadViewBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.getFileSize
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.AutoCropTransformation
import com.wb.wbtvd.view.DownloadButton
import com.wb.wbtvd.view.LeftTopCropTransformation
import kotlin.math.ceil
import com.bumptech.glide.load.MultiTransformation

class ItemViewHolder(val binding: ItemDownloadViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Builds the countdown from the force-renew strings, which addLicenseRemainingSecs does not
     * use. If the chosen text contains a line break, the part after it is coloured with
     * colorAccent and the license text becomes clickable. The click reports whether the item has
     * videoForensics and gives the row's current adapter position.
     */
    private fun addForceRenewLicense(
        licenseRemainingSecs: Long?,
        savedItem: DownloadItem,
        onForceRenewLicense: (Boolean, Int) -> Unit
    ) {
        // Inside with(binding), this refers to the binding, so the holder is kept here so the
        // click lambda can read its adapter position.
        val holder = this
        with(binding) {
            val remainingText =
                if (licenseRemainingSecs == null) {
                    ""
                } else if (licenseRemainingSecs >= secsIn48Hours) {
                    String.format(
                        root.resources.getString(StringIds.forceRenewDaysRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInDay).toInt()
                    )
                } else if (licenseRemainingSecs >= secsInHour) {
                    String.format(
                        root.resources.getString(StringIds.forceRenewHoursRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInHour).toInt()
                    )
                } else if (licenseRemainingSecs > 0) {
                    String.format(
                        root.resources.getString(StringIds.forceRenewMinutesRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInMinute).toInt()
                    )
                } else {
                    root.resources.getString(StringIds.licenseExpired)
                }

            // Highlight everything after the line break and make it clickable
            if (remainingText.indexOf("\n") >= 0) {
                val spannable: Spannable = SpannableString(remainingText)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            root.context, R.color.colorAccent
                        )
                    ),
                    remainingText.indexOf("\n"), remainingText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                licenseRemaining.setText(spannable, TextView.BufferType.SPANNABLE)
                licenseRemaining.setOnClickListener {
                    onForceRenewLicense(
                        savedItem.videoForensics != null,
                        holder.absoluteAdapterPosition
                    )
                }
            }
        }
    }

    /**
     * Sets the plain countdown text. It uses the same branch order and ceil rounding as
     * addForceRenewLicense. For example, 90 minutes (5,400,000 ms) is under 48 hours but at least
     * one hour, so it shows ceil(1.5) = 2 hours. Null clears the text, and zero or a negative
     * value shows licenseExpired.
     */
    private fun addLicenseRemainingSecs(licenseRemainingSecs: Long?) {
        with(binding) {
            licenseRemaining.text =
                if (licenseRemainingSecs == null) {
                    ""
                } else if (licenseRemainingSecs >= secsIn48Hours) {
                    String.format(
                        root.resources.getString(StringIds.licenseDaysRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInDay).toInt()
                    )
                } else if (licenseRemainingSecs >= secsInHour) {
                    String.format(
                        root.resources.getString(StringIds.licenseHoursRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInHour).toInt()
                    )
                } else if (licenseRemainingSecs > 0) {
                    String.format(
                        root.resources.getString(StringIds.licenseMinutesRemaining),
                        ceil(licenseRemainingSecs.toFloat() / secsInMinute).toInt()
                    )
                } else {
                    root.resources.getString(StringIds.licenseExpired)
                }
        }
    }


    /**
     * Does nothing without an assetId. Otherwise it hands the row's DownloadButton to the helper
     * so the helper can restore that asset's progress on it.
     */
    private fun checkIfDownloaded(
        assetId: Long?,
        downloadHelper: UiHelper
    ) {
        if (assetId != null) {
            downloadHelper.restoreProgress(assetId, binding.download)
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(
                ItemDownloadViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        /**
         * These are millisecond counts despite the names, because expireDate minus
         * currentTimeMillis is compared against them. For example, 172,800,000 ms is 48 hours.
         */
        private const val secsIn48Hours = 60 * 60 * 24 * 2 * 1000
        private const val secsInDay = 60 * 60 * 24 * 1000
        private const val secsInMinute = 60 * 1000
        private const val secsInHour = 60 * 60 * 1000
    }

    fun bind(
        downloadHelper: UiHelper,
        savedItem: DownloadItem,
        onPlayClickListener: () -> Unit,
        onRemoveAndDownloadListener: (DownloadButton?) -> Unit,
        onRemoveListener: (DownloadButton?, Long?, Int) -> Unit,
        onExpiredClickListener: (Int) -> Unit,
        onForceRenewLicense: (Boolean, Int) -> Unit
    ) {
        val holder = this
        with(binding) {
            // Milliseconds until the download's license expires
            val licenseRemainingSecs = savedItem.expireDate?.minus(System.currentTimeMillis())
            // The expiry state is captured when bind runs, not when the row is clicked. A null
            // expiry or a positive remainder plays the item. An expired item with videoForensics
            // goes to remove-and-download. Otherwise the expired listener is called.
            root.setOnClickListener {
                root.blockDoubleClick()
                if (licenseRemainingSecs == null ||
                    licenseRemainingSecs > 0
                ) {
                    onPlayClickListener()
                } else {
                    if (savedItem.videoForensics != null) {
                        onRemoveAndDownloadListener(download)
                    } else {
                        // absoluteAdapterPosition is read at click time, so it reflects any moves
                        // made after bind. It is RecyclerView.NO_POSITION if the row has already
                        // been removed.
                        onExpiredClickListener(
                            holder.absoluteAdapterPosition
                        )
                    }
                }
            }
            download.setOnClickListener {
                onRemoveListener(
                    download,
                    savedItem.assetId,
                    holder.absoluteAdapterPosition
                )
            }

            checkIfDownloaded(savedItem.assetId, downloadHelper)

            // The download button and the expired control use the same test with opposite results,
            // so exactly one is visible. INVISIBLE keeps the layout space of the hidden one.
            download.visibility =
                if (licenseRemainingSecs != null && licenseRemainingSecs <= 0) {
                    INVISIBLE
                } else {
                    VISIBLE
                }

            expired.setOnClickListener {
                onExpiredClickListener(holder.absoluteAdapterPosition)
            }
            expired.visibility =
                if (licenseRemainingSecs != null && licenseRemainingSecs <= 0) {
                    VISIBLE
                } else {
                    INVISIBLE
                }

            ///////////
            // TEXT INFORMATION
            binding.videoDisplayName.text =
                if (savedItem.additionalInfo != null)
                    "${savedItem.additionalInfo} ${savedItem.video?.displayTitle}"
                else
                    savedItem.video?.displayTitle

            // The max is set before the progress, because ProgressBar clamps progress to the
            // current max. A missing video falls back to a max of 100.
            progressBar.max =
                savedItem.video?.runtimeSeconds() ?: 100
            progressBar.progress = savedItem.currentSeek.toInt()
            // Playback that has not started hides the bar but keeps its space.
            progressBar.visibility =
                if (progressBar.progress == 0) INVISIBLE else VISIBLE

            addLicenseRemainingSecs(licenseRemainingSecs)
            // A null expiry has already cleared the text and also hides the view, so items without
            // a license limit show no countdown.
            licenseRemaining.visibility =
                if (licenseRemainingSecs != null) VISIBLE else INVISIBLE

            // Uses whole minutes when runtimeMins is positive. Otherwise it falls back to seconds,
            // so short clips still show a runtime. The view is hidden with GONE when video.runtime
            // is null.
            runtime.text =
                if ((savedItem.video?.runtimeMins()
                        ?: 0) > 0
                ) {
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
            runtime.visibility = if (savedItem.video?.runtime != null) {
                VISIBLE
            } else {
                GONE
            }

            mfaLock.visibility = if (savedItem.video?.mfaRequired == true) {
                VISIBLE
            } else {
                GONE
            }

            assetTag.visibility = if (savedItem.video?.contentType != null) {
                VISIBLE
            } else {
                GONE
            }

            assetTag.text =
                if (savedItem.video != null && savedItem.video?.contentType != null) {
                    savedItem.video!!.contentType!!.getHumanReadable(root.context)
                } else {
                    null
                }

            fileSize.text = getFileSize(savedItem.fileStorage)
            // A stored size of zero collapses the size field entirely.
            if (savedItem.fileStorage == 0L) {
                fileSize.visibility = GONE
            } else {
                fileSize.visibility = VISIBLE
            }

            fileQuality.text = String.format(
                root.resources.getString(StringIds.videoQualityFormat),
                savedItem.videoQuality
            )

            // Feature content is cropped by LeftTopCropTransformation and then CenterCrop and
            // fades in. Other content gets a logo placeholder and AutoCropTransformation before
            // CenterCrop, with no fade. Loading into the same thumbnail view replaces any earlier
            // Glide request for it, so a recycled row does not keep the previous item's image.
            if (savedItem.video?.contentType ==
                Video.ContentTypeEnum.FEATURE
            ) {
                Glide.with(
                    binding.root.context
                )
                    .load(
                        savedItem.thumbnailUrl
                    )
                    .apply(
                        RequestOptions()
                            .transforms(
                                MultiTransformation(
                                    LeftTopCropTransformation(),
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop()
                                )
                            )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.thumbnail)
            } else {
                Glide.with(
                    binding.root.context
                )
                    .load(
                        savedItem.thumbnailUrl
                    )
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_wbd_play_logo)
                            .transforms(
                                AutoCropTransformation(),
                                com.bumptech.glide.load.resource.bitmap.CenterCrop()
                            )
                    )
                    .into(binding.thumbnail)
            }
        }
    }
}
