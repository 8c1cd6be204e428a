/*
 * Builds and binds a home-screen row that holds a nested horizontal list of downloads plus a
 * summary link. create inflates the row and installs a ListAdapter whose click and remove
 * callbacks forward to the caller, so bind relies on a holder made by create. bind then feeds that
 * adapter the downloads sorted by expiry and switches between the list and an empty-state label.
 */
package com.wb.wbtvd.domain.main.home.downloads

import app.resources.StringIds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.player.download.DownloadItem
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeDownloadListBinding
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.extension.addImage
import com.wb.wbtvd.extension.blockDoubleClick
import com.wb.wbtvd.view.DownloadButton
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class DownloadListViewHolder(val binding: ItemHomeDownloadListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Wires the summary link, pushes the items into the nested adapter, then picks which view to
     * show based on whether the adapter is empty after the add.
     */
    fun bind(nestedList: List<DownloadItem>, onSummaryClickListener: () -> Unit) {
        binding.summaryLink.setOnClickListener {
            it.blockDoubleClick()
            onSummaryClickListener()
        }

        binding.summaryLink.visibility = View.VISIBLE

        // The safe cast yields null if the nested RecyclerView holds some other adapter; addItems
        // is then skipped and, since null == true is false, the else branch shows the list.
        val downloadAdapter = binding.recyclerViewDownload.adapter as? ListAdapter
        // Items are passed latest expireDate first, e.g. items expiring on day 30, 10 and 20 are
        // passed as 30, 20, 10.
        downloadAdapter?.addItems(nestedList.sortedByDescending { it.expireDate })

        // Emptiness is checked after addItems, so it reflects the adapter once this bind's items
        // have been added.
        if (downloadAdapter?.isEmpty() == true) {
            binding.emptyDownloadListLabel.visibility = View.VISIBLE

            binding.emptyDownloadListLabel.setText(StringIds.emptyDownloadList)

            // Passes the "(DownloadIcon)" token together with the download drawable, using the
            // heartSize dimension for both width and height.
            binding.emptyDownloadListLabel.addImage(
                "(DownloadIcon)",
                R.drawable.ic_download_white_24dp,
                binding.root.resources.getDimensionPixelOffset(R.dimen.heartSize),
                binding.root.resources.getDimensionPixelOffset(R.dimen.heartSize)
            )

            // Hiding the list with GONE leaves only the label taking space in the row.
            binding.recyclerViewDownload.visibility = View.GONE
        } else {
            binding.emptyDownloadListLabel.visibility = View.GONE
            binding.recyclerViewDownload.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches holders
         * itself, and configures the nested list once per holder.
         */
        fun create(
            downloadHelper: UiHelper,
            parent: ViewGroup,
            onDownloadAssetClickListener: (DownloadItem, Int) -> Unit,
            onRemoveClick: (DownloadButton, Long, Int) -> Unit
        ): DownloadListViewHolder {
            val binding = ItemHomeDownloadListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            binding.recyclerViewDownload.run {
                // The lambdas forward each item click (item, position) and each remove click
                // (button, id, position) unchanged to the caller's callbacks.
                adapter =
                    ListAdapter(
                        downloadHelper,
                        { item, position ->
                            onDownloadAssetClickListener(item, position)
                        },
                        { button, id, position ->
                            onRemoveClick(
                                button,
                                id,
                                position
                            )
                        }
                    )
                // With no item animator, adds, removes and changes in the nested list appear
                // without RecyclerView animations.
                itemAnimator = null
                // Adds horizontal spacing between nested items, sized by the
                // otherListAdapterDivider dimension.
                addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.otherListAdapterDivider)
                    )
                )
            }
            return DownloadListViewHolder(binding)
        }
    }
}
