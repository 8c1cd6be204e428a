/*
 * Builds a horizontal RecyclerView that snaps one page at a time, whose inner ListAdapter shows
 * placeholders until bind supplies entries sorted by displayOrder. On each scroll-state change a
 * listener makes the list loop: position 0 jumps to itemCount - 2, and itemCount - 1 jumps to 1.
 * The first completely visible position is stored in the shared companion field currentPosition,
 * and a data observer scrolls back to it after items are inserted. Landscape adds spacing between
 * items.
 */
package com.wb.wbtvd.domain.main.home

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeBillboardlistBinding
import com.wb.wbtvd.domain.main.home.billboard.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class BillboardListViewHolder(val binding: ItemHomeBillboardlistBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Sorts a copy of nestedList by ascending displayOrder and hands it to the inner adapter. If
     * the adapter is not a ListAdapter, the call does nothing, so create must have run first.
     */
    fun bind(
        nestedList: List<PublishListItemDisplayName>
    ) {
        if (binding.recyclerViewBillboard.adapter is ListAdapter)
            (binding.recyclerViewBillboard.adapter as ListAdapter).items = nestedList.sortedBy { it.displayOrder }
    }

    companion object {

        /**
         * Because this field is in the companion object, every billboard holder shares one value,
         * and it outlives any single holder; 0 means no position is remembered.
         */
        var currentPosition = 0

        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            onAssetClickListener: (PublishListItemDisplayName) -> Unit,
            onAppSectionClickListener: (PublishListItemDisplayName) -> Unit,
            onBillboardCreated: (Int) -> Unit
        ): BillboardListViewHolder {
            val binding = ItemHomeBillboardlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerViewBillboard)

            val recyclerViewBillboard = binding.recyclerViewBillboard
            // showPlaceholders runs before any data arrives, so the row has content until bind
            // sets the real items.
            recyclerViewBillboard.adapter = ListAdapter(
                glide = glide,
                context = parent.context,
                onAssetClickListener = { onAssetClickListener(it) },
                onAppSectionClickListener = { onAppSectionClickListener(it) },
                onBillboardCreated = onBillboardCreated
            ).apply { showPlaceholders() }

            if (recyclerViewBillboard.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val spaceBetweenItems = recyclerViewBillboard.context.resources.getDimensionPixelSize(R.dimen.homeListAdapterDivider)
                recyclerViewBillboard.addItemDecoration(HorizontalSpaceItemDecoration(horizontalPixels = spaceBetweenItems))
            }

            // After each insertion the list moves to the remembered position, or to 1 if none is
            // stored, so it avoids position 0, which the wrap logic treats as an edge. Portrait
            // moves at once, and landscape scrolls smoothly.
            recyclerViewBillboard.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (parent.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (currentPosition == 0)
                            binding?.recyclerViewBillboard?.scrollToPosition(1)
                        else
                            binding?.recyclerViewBillboard?.scrollToPosition(currentPosition)
                    } else {
                        if (currentPosition == 0)
                            binding?.recyclerViewBillboard?.smoothScrollToPosition(1)
                        else
                            binding?.recyclerViewBillboard?.smoothScrollToPosition(currentPosition)
                    }

                }
            })

            // Wraps around at both ends so the billboard behaves like an endless carousel
            recyclerViewBillboard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val itemCount = recyclerViewBillboard.adapter?.itemCount
                    // With two or fewer items the wrap targets collapse onto the current position,
                    // and with one item the modulo below would divide by zero, so looping is
                    // turned off.
                    if (itemCount != null && itemCount <= 2)
                        return

                    val layoutManager = recyclerViewBillboard.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION means no item is fully visible, for example mid-drag. It is stored as 0.
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION)
                        currentPosition = 0
                    else
                        currentPosition = firstVisibleItemPosition

                    if (recyclerViewBillboard.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (firstVisibleItemPosition > 0) {
                            // Example: with 7 items, reaching position 6 gives 6 % 6 == 0, so the
                            // list jumps to 1, and offset 0 lines that item up with the start
                            // edge.
                            if (firstVisibleItemPosition % (itemCount!! - 1) == 0) {
                                (recyclerViewBillboard.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
                                return

                            }
                        }

                        // Example: with 7 items, reaching position 0 jumps to 5, the position just
                        // before the last.
                        if (firstVisibleItemPosition == 0) {
                            (recyclerViewBillboard.layoutManager as LinearLayoutManager).scrollToPositionWithOffset((itemCount!! - 2), 0)
                        }
                    } else {
                        if (firstVisibleItemPosition > 0) {
                            // Same wrap rules as in landscape, using plain scrollToPosition with
                            // no offset.
                            if (firstVisibleItemPosition % (itemCount!! - 1) == 0) {
                                recyclerView.scrollToPosition(1)
                                return
                            }
                        }

                        if (firstVisibleItemPosition == 0) {
                            recyclerView.scrollToPosition((itemCount!! - 2))
                        }
                    }
                }
            })

            // With no item animator, item changes appear at once without change animations.
            recyclerViewBillboard.itemAnimator = null

            return BillboardListViewHolder(binding)
        }
    }
}
