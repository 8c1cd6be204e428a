/*
 * Backs an ExpandableListView of downloaded videos, with one group per title display name and one
 * child row per downloaded item. addAll groups the items into downloadMap and then expands every
 * group. removeItemAt drops a single row and removes its group once it is empty. Each row works
 * out the license time left as expireDate minus the current clock. That value decides whether a
 * tap plays the video, re-downloads it or reports expiry, and it also sets the label text and
 * which controls are shown. Row actions are passed to the constructor callbacks, while download
 * progress and error messages go through UiHelper.
 */
package com.wb.wbtvd.domain.main.downloads

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.resources.StringIds
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.wb.file_download.DownloadState
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemDownloadGroupBinding
import com.wb.wbtvd.databinding.ItemDownloadViewBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.extension.getFileSize
import com.wb.wbtvd.extension.getHumanReadable
import com.wb.wbtvd.view.DownloadButton
import kotlin.math.ceil

class DownloadListAdapter(
    private val listView: ExpandableListView,
    private val downloadHelper: UiHelper,
    private var onPlayClickListener: ((Long, Long, Int) -> Unit)?,
    private var onRemoveAndDownloadListener: ((Long, Long, DownloadButton) -> Unit)?,
    private var onExpiredClickListener: ((DownloadItem) -> Unit)?,
    private var onForceRenewLicense: ((DownloadItem, Boolean) -> Unit)?,
    private var onRemoveListener: ((DownloadButton, Long, String) -> Unit)?
) :
    BaseExpandableListAdapter() {

    companion object {
        /**
         * These thresholds are counted in milliseconds, matching System.currentTimeMillis. One
         * minute is 60,000, one hour is 3,600,000 and 48 hours is 172,800,000.
         */
        private const val secsInMinute = 60_000
        private const val secsInHour = secsInMinute * 60
        private const val secsInDay = secsInHour * 24
        private const val secsIn48Hours = secsInDay * 2
    }

    /**
     * Maps a title display name to its items. Group positions are the map's key iteration order,
     * so every positional lookup below relies on that order.
     */
    private var downloadMap: MutableMap<String, MutableList<DownloadItem>> =
        mutableMapOf<String, MutableList<DownloadItem>>()

    /**
     * Items with a null title are dropped. A title whose displayName is null throws here.
     * groupByTo into mutableMapOf keeps the order in which names first appear, so group order
     * follows the input list.
     */
    fun addAll(newItemList: List<DownloadItem>) {
        downloadMap =
            newItemList
                .filter { item -> item.title != null }
                .groupByTo(mutableMapOf()) { downloadItem -> downloadItem.title!!.displayName!! }
        notifyDataSetChanged()
        // Expand every group once the list has been laid out
        listView.post {
            newItemList.mapNotNull { item -> item.title?.displayName }
                .distinct()
                .forEachIndexed { index, _ ->
                    listView.expandGroup(index)
                }
        }
    }

    override fun getGroup(groupPosition: Int): Any {
        return downloadMap.keys.elementAt(groupPosition)
    }

    override fun getGroupCount(): Int {
        return downloadMap.size
    }

    /**
     * Ids are just positions, which fits hasStableIds returning false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is not reused, so each header is inflated fresh.
        val binding =
            ItemDownloadGroupBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        val listTitle = getGroup(groupPosition).toString()
        val view = binding.root
        binding.groupTitle.text = listTitle
        return view
    }

    /**
     * If the group key has no list, a placeholder DownloadItem(-1L) is returned instead of null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return (downloadMap.keys.elementAt(groupPosition)
            .let { downloadMap[it] })?.get(childPosition)
            ?: DownloadItem(-1L)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A fresh row is inflated on every call, so visibility changes made below never carry over
        // from an earlier item.
        val binding =
            ItemDownloadViewBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        val item = getChild(groupPosition, childPosition) as DownloadItem

        val context = parent?.context
        val viewItem = binding.root

        // This value is null when there is no expireDate, and it is zero or negative once the
        // license has run out. The click handler and the visibility rules below all branch on it.
        val licenseRemainingSecs = item.expireDate?.minus(System.currentTimeMillis())

        viewItem.setOnClickListener {
            viewItem.blockDoubleClick()
            // For an expired license, an item with videoForensics is sent to remove-and-redownload
            // with its video and title ids. Any other expired item goes to the expired callback.
            if (licenseRemainingSecs != null && licenseRemainingSecs <= 0) {
                if (item.videoForensics != null) {
                    onRemoveAndDownloadListener?.invoke(item.video!!.id, item.title!!.id, binding.download)
                } else {
                    onExpiredClickListener?.invoke(item)
                }
            } else {
                // While the license is valid, the tap depends on download state. A download in
                // progress shows a toast, an error goes to the helper's message, and anything else
                // starts playback from the resume position.
                when (item.state) {
                    DownloadState.DOWNLOADING ->
                        Toast.makeText(context, StringIds.download_in_progress, Toast.LENGTH_SHORT).show()

                    DownloadState.ERROR -> downloadHelper.errorMessage()

                    else -> {
                        val remaining = resolveRemaining(item)
                        onPlayClickListener?.invoke(item.video!!.id, item.assetId, remaining)
                    }
                }
            }
        }

        binding.download.setOnClickListener {
            onRemoveListener?.invoke(binding.download, item.assetId, item.title!!.displayName!!)
        }
        binding.download.checkIfDownloaded(item.assetId, downloadHelper)
        // When expired, the download button and the expired badge swap places. INVISIBLE keeps
        // their space in the layout.
        binding.download.visibility = if (licenseRemainingSecs != null && licenseRemainingSecs <= 0) View.INVISIBLE else View.VISIBLE
        binding.expired.setOnClickListener {
            onExpiredClickListener?.invoke(item)
        }
        binding.expired.visibility = if (licenseRemainingSecs != null && licenseRemainingSecs <= 0) View.VISIBLE else View.INVISIBLE
        binding.videoDisplayName.text = if (item.additionalInfo != null) {
            "${item.additionalInfo} ${item.video?.displayTitle}"
        } else {
            item.video?.displayTitle
        }

        // The bar's scale is runtimeSeconds, and currentSeek is placed on that scale. A bar at
        // zero progress is hidden.
        binding.progressBar.max = item.video?.runtimeSeconds()
            ?: 100 //If no runtime, set a default value.
        binding.progressBar.progress = item.currentSeek.toInt()
        binding.progressBar.visibility =
            if (binding.progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

        addLicenseRemainingSecs(licenseRemainingSecs, context, binding.licenseRemaining)

        binding.licenseRemaining.visibility =
            if (licenseRemainingSecs != null) View.VISIBLE else View.INVISIBLE

        // Minutes are shown when runtimeMins is positive. Otherwise seconds are shown, for example
        // for a clip shorter than a minute.
        binding.runtime.text =
            if (item.video?.runtimeMins() != null && item.video?.runtimeMins()!! > 0) {
                String.format(
                    viewItem.resources.getString(StringIds.runtime_minutes),
                    item.video?.runtimeMins()
                )
            } else {
                String.format(
                    viewItem.resources.getString(StringIds.runtime_seconds),
                    item.video?.runtimeSeconds()
                )
            }

        binding.runtime.visibility = if (item.video?.runtime != null) View.VISIBLE else View.GONE
        binding.mfaLock.visibility =
            if (item.video != null && item.video!!.mfaRequired == true) View.VISIBLE else View.GONE

        binding.assetTag.visibility = if (item.video?.contentType != null) View.VISIBLE else View.GONE
        binding.assetTag.text =
            if (item.video != null && item.video?.contentType != null) item.video!!.contentType!!.getHumanReadable(
                context!!
            )
            else null
        binding.fileSize.text = getFileSize(item.fileStorage)
        // A zero size hides the label. Since each row is fresh, this does not need to be undone
        // elsewhere.
        if (item.fileStorage == 0L) {
            binding.fileSize.visibility = View.INVISIBLE
        }
        binding.fileQuality.text =
            String.format(viewItem.resources.getString(StringIds.video_quality), item.videoQuality)
        Glide.with(context!!)
            .load(item.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.thumbnail)
        return viewItem
    }

    /**
     * Progress is restored into the button only when an assetId is given.
     */
    private fun DownloadButton.checkIfDownloaded(assetId: Long?, downloadHelper: UiHelper) {
        if (assetId != null) {
            downloadHelper.restoreProgress(assetId, this)
        }
    }

    /**
     * This builds the same tiered text as addLicenseRemainingSecs but from the renew strings. It
     * styles and wires the label only when the text is null or contains a line break.
     */
    private fun addForceRenewLicense(
        context: Context?,
        licenseRemaining: TextView,
        licenseRemainingSecs: Long?,
        savedItem: DownloadItem,
        onForceRenewLicense: (DownloadItem, Boolean) -> Unit
    ) {
        val licenseRemainingText =
            when {
                licenseRemainingSecs == null -> ""
                licenseRemainingSecs >= secsIn48Hours -> context?.resources?.getString(StringIds.renew_license_remaining_days)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInDay.toFloat())).toInt())
                        )
                    }

                licenseRemainingSecs >= secsInHour -> context?.resources?.getString(StringIds.renew_license_remaining_hours)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInHour.toFloat())).toInt())
                        )
                    }

                licenseRemainingSecs > 0 -> context?.resources?.getString(StringIds.renew_license_remaining_minutes)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInMinute.toFloat())).toInt())
                        )
                    }

                else -> context?.resources?.getString(StringIds.expiredvideo_view)
            }
        // The text from the first line break to the end is colored with colorAccent. The label's
        // tap then asks for a forced renewal and passes whether the item has videoForensics.
        if (licenseRemainingText == null || licenseRemainingText.indexOf("\n") >= 0) {
            val ss = SpannableString(licenseRemainingText)
            val color = ContextCompat.getColor(context!!, R.color.colorAccent)
            ss.setSpan(
                ForegroundColorSpan(color),
                licenseRemainingText?.indexOf("\n") ?: 0,
                licenseRemainingText?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            licenseRemaining.setText(ss, TextView.BufferType.SPANNABLE)
            licenseRemaining.setOnClickListener {
                onForceRenewLicense.
                invoke(
                    savedItem,
                    savedItem.videoForensics != null
                )
            }
        }
    }

    private fun addLicenseRemainingSecs(
        licenseRemainingSecs: Long?,
        context: Context?,
        licenseRemaining: TextView
    ) {
        // Tiers are checked from largest to smallest and always round up. For example, 49 hours
        // gives ceil(2.04) = 3 days, 90 minutes gives ceil(1.5) = 2 hours, and 30 seconds gives 1
        // minute. A null value gives empty text, and zero or less gives the expired string.
        val licenseRemainingText =
            when {
                licenseRemainingSecs == null -> ""
                licenseRemainingSecs >= secsIn48Hours -> context?.resources?.getString(StringIds.license_remaining_days)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInDay.toFloat())).toInt())
                        )
                    }

                licenseRemainingSecs >= secsInHour -> context?.resources?.getString(StringIds.license_remaining_hours)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInHour.toFloat())).toInt())
                        )
                    }

                licenseRemainingSecs > 0 -> context?.resources?.getString(StringIds.license_remaining_minutes)
                    ?.let {
                        String.format(
                            it,
                            (ceil((licenseRemainingSecs.toFloat() / secsInMinute.toFloat())).toInt())
                        )
                    }

                else -> context?.resources?.getString(StringIds.expiredvideo_view)
            }
        licenseRemaining.text = licenseRemainingText
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * An unknown key counts as zero children. A groupPosition beyond the key count still throws
     * from elementAt.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return downloadMap.keys
            .elementAt(groupPosition)
            .let { downloadMap[it] }?.size ?: 0
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * The assetId must exist in that title's list, because first throws otherwise. A group left
     * empty is removed so no empty header stays, and the list is then invalidated.
     */
    fun removeItemAt(assetId: Long, titleName: String) {
        val updatedMap = downloadMap[titleName]
        if (updatedMap != null) {
            updatedMap.remove(updatedMap.first { it.assetId == assetId })
            if (updatedMap.isEmpty()) downloadMap.remove(titleName)
        }
        notifyDataSetInvalidated()
    }

    /**
     * Returns the resume position: currentSeek truncated to Int, or 0 when runtimeSeconds minus
     * currentSeek is zero or less. For example, with runtime 600 and seek 599.5, the remainder is
     * 0.5, so the result is 599. With seek 600 the result is 0 and playback starts over.
     */
    fun resolveRemaining(item: DownloadItem?): Int {
        val remaining = (item?.video?.runtimeSeconds() ?: 0) - (item?.currentSeek ?: 0.0)
        return if (remaining <= 0) {
            0
        } else (item?.currentSeek ?: 0.0).toInt()
    }
}
