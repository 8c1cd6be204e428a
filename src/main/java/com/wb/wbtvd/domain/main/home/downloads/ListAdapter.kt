/*
 * Shows downloaded items in a RecyclerView, with the latest expiry date first. addItems keeps the
 * raw list, which isEmpty reads, and submits a sorted, wrapped copy to the ListAdapter base class,
 * which compares it with the old list through DIFF_CALLBACK. Each committed list then scrolls the
 * attached view back to the top. View types are Type ordinals, which are mapped back to the enum
 * when holders are created. Row taps and remove taps are passed on to the constructor callbacks.
 */
package com.wb.wbtvd.domain.main.home.downloads

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.wb.player.download.DownloadItem
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.search.EmptyViewHolder
import com.wb.wbtvd.view.DownloadButton
import timber.log.Timber

class ListAdapter(
  private val downloadHelper: UiHelper,
  private val onAssetClickListener: (DownloadItem, Int) -> Unit,
  private val onRemoveClickListener: (DownloadButton, Long, Int) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  private var items = emptyList<DownloadItem>()

  private var downloadListView: RecyclerView? = null

  /**
   * Returns the current seek position, cut down to whole seconds, while it is below the runtime,
   * and 0 otherwise; a missing item, video or seek counts as 0. For a 600-second runtime, a seek
   * of 120.7 gives 120 and a seek of 600 gives 0.
   */
  fun resolveRemaining(item: DownloadItem?): Int {
    val duration = item?.video?.runtimeSeconds() ?: 0
    val seekAt = item?.currentSeek ?: 0.0
    val remaining = (duration - seekAt)
    return if (remaining > 0) seekAt.toInt() else 0
  }

  fun addItems(newItems: List<DownloadItem>) {
    this.items = newItems
    submitList(generateNewList())
  }

  override fun getItemViewType(position: Int) = getItem(position).type.ordinal

  fun isEmpty(): Boolean {
    return items.isEmpty()
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    downloadListView = recyclerView
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    if (item is DownloadItemList && holder is ItemViewHolder) {
      holder.bind(downloadHelper, item.item,
          { onAssetClickListener(item.item, resolveRemaining(item.item))},
          { view, assetId, duration -> onRemoveClickListener(view, assetId, duration) })
    } else {
      Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Maps the view type back to its enum by ordinal; ITEM_PLACEHOLDER and unknown values both get
    // an EmptyViewHolder.
    return if (ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType } == ListAdapterItem.Type.ITEM) {
      ItemViewHolder.create(parent)
    } else {
      Timber.w("Unsupported view type '$viewType'")
      EmptyViewHolder.create(parent)
    }
  }

  override fun onCurrentListChanged(previousList: MutableList<ListAdapterItem>, currentList: MutableList<ListAdapterItem>) {
    super.onCurrentListChanged(previousList, currentList)
    // Runs after each submitted list is committed, and does nothing before the adapter is attached
    // to a view.
    downloadListView?.smoothScrollToPosition(0)
  }

  private fun generateNewList(): List<ListAdapterItem> {
    val items = mutableListOf<ListAdapterItem>()

    items += this.items.sortedByDescending { it.expireDate }.map { DownloadItemList(it) }

    return items
  }

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
      // Rows match by id, so every placeholder, whose id is -1, matches any other placeholder.
      override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean = oldItem.id == newItem.id

      // Contents are never reported as unchanged, so matching rows are always rebound.
      override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean = false
    }
  }
}
