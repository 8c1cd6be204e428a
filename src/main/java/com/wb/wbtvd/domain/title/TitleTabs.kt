package com.wb.wbtvd.domain.title

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.wb.player.download.DownloadItem
import com.wb.player.download.ProgressListener
import com.wb.wbtvd.R
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.view.DownloadButton
import com.wb.wbtvd.view.VerticalSpaceItemDecoration

// What the phone title tabs (Feature, Special event, Episodes, Extras, Episodes-for-feature) share.

/** The tab's list: no change animations (progress and thumbnails update rows), the nested lists' divider. */
internal fun RecyclerView.showTitleTabList(adapter: RecyclerView.Adapter<*>?) {
    this.adapter = adapter
    itemAnimator = null
    addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)))
}

/** Runs [block] for a real title id: Bundle.getLong returns 0 for a missing key, so 0 means "no title". */
internal inline fun Long?.ifTitleId(block: (Long) -> Unit) {
    if (this != null && this != 0L) block(this)
}

/** A download button's new download, of an asset of [titleId]. */
internal fun Fragment.resolveActionListener(downloadHelper: UiHelper, titleId: Long?) =
    { button: DownloadButton, thumbnail: String, assetId: Long? ->
        downloadHelper.resolveAction(requireContext(), assetId, titleId!!, thumbnail, button)
    }

/** A download button's remove-and-download: the forensic licence of an asset of [titleId]. */
internal fun Fragment.forensicLicenseListener(downloadHelper: UiHelper, titleId: Long?, progressListener: ProgressListener) =
    { assetId: Long, button: DownloadButton ->
        downloadHelper.resolveForensicLicense(requireActivity(), assetId, titleId!!, button, progressListener)
    }

/** An expired download: its licence is renewed, or it is deleted and [onDelete] gets the row's position. */
internal fun Fragment.renewLicenseListener(downloadHelper: UiHelper, progressListener: ProgressListener, onDelete: (Int) -> Unit) =
    { downloadItem: DownloadItem, position: Int ->
        downloadHelper.renewLicense(downloadItem, progressListener, requireActivity(), {}, { onDelete(position) })
    }
