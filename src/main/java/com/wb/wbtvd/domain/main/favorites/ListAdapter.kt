/*
 * Feeds the favorites grid from a list of BrowseTitle entries and a map of Title details by id.
 * Most changes rebuild the display list through generateNewList and pass it to submitList, where
 * DIFF_CALLBACK matches rows by id and compares them by equality. The loadingMore and
 * itemsPlaceholder flags shape that list. The NoData row shows loadingMessage, which needs a
 * Context captured on attach or on holder creation.
 */
package com.wb.wbtvd.domain.main.favorites

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.StringIds

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.extension.replaceFirst

import kotlin.properties.Delegates

import timber.log.Timber

class ListAdapter(
  private val glide: RequestManager,
  private val onClickListener: (Title?, View) -> Unit,
  private val onLongClickListener: (Title?, View) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(
  DIFF_CALLBACK
) {

  /**
   * Assigning the current value again does nothing; a real change rebuilds the list so the
   * LoadingMore row appears or disappears.
   */
  var loadingMore: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
    if (oldValue != newValue) {
      submitList(generateNewList())
    }
  }

  private val items = mutableListOf<BrowseTitle>()
  /**
   * Keyed by title id; an entry whose Title has not been added yet gets a null title in its row.
   */
  private val titles = mutableMapOf<Long, Title>()

  private var context: Context? = null

  /**
   * While true, generateNewList leaves out every entry, so the list collapses to a single NoData
   * row.
   */
  private var itemsPlaceholder: Boolean = false

  private var loadingMessage: String = ""

  fun addItems(newItems: List<BrowseTitle>) {
    newItems.forEach { newItem ->
      if (!items.replaceFirst({ oldItem -> oldItem.id == newItem.id }, newItem)) {
        items.add(newItem)
      }
    }
    itemsPlaceholder = false

    // With no entries the list is not resubmitted; only position 0, the NoData row in that case,
    // is rebound to show the empty message.
    if (items.isEmpty()) {
      loadingMessage = context?.getString(StringIds.noItemsMessage) ?: ""
      notifyItemChanged(0)
    } else {
      submitList(generateNewList())
    }
  }

  fun addTitle(title: Title) {
    titles[title.id] = title

    submitList(generateNewList())
  }

  fun clearItems() {
    // Only empties the store; the display list stays as it is until the next call that runs
    // generateNewList.
    items.clear()
  }

  /**
   * The enum ordinal serves as the view type, and onCreateViewHolder maps it back to a Type.
   */
  override fun getItemViewType(position: Int) = getItem(position).type.ordinal

  /**
   * LoadingMore and NoData rows span the full width, and all other rows take one column; with
   * spanCount 3, a NoData row uses 3 spans.
   */
  fun getSpanSizeLookup(layoutManager: GridLayoutManager) = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      return when (getItemViewType(position)) {
        ListAdapterItem.Type.LOADING_MORE.ordinal -> layoutManager.spanCount
        ListAdapterItem.Type.NO_DATA.ordinal -> layoutManager.spanCount
        else -> 1
      }
    }
  }

  /**
   * Rebinds position 0 with the loading text first, then hides the entries, so the rebuilt list is
   * a lone NoData row showing that text.
   */
  fun loadingStarted() {
    loadingMessage = context?.getString(StringIds.loadingMessage) ?: ""
    notifyItemChanged(0)

    itemsPlaceholder = true

    submitList(generateNewList())
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    when {
      item is Item && holder is ItemViewHolder -> {
        holder.bind(
          glide,
          item.item,
          item.title,
          { onClickListener(item.title, it) },
          { onLongClickListener(item.title, it) }
        )
      }
      item is Placeholder && holder is ItemPlaceholderViewHolder -> {
        // Don't bind, no operation
      }
      item is LoadingMore && holder is LoadingMoreViewHolder -> {
        // Don't bind, no operation
      }
      item is BottomPadding && holder is BottomPaddingViewHolder -> {
        // Don't bind, no operation
      }
      item is NoData && holder is NoDataViewHolder -> {
        holder.binding.message.text = loadingMessage
      }
      else -> Timber.w(
        "Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'"
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Kept for getString. Until the adapter is attached or the first holder is created it is null
    // and messages fall back to "".
    context = parent.context

    // An unknown view type logs a warning and falls back to an EmptyViewHolder instead of
    // throwing.
    return when (ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
      ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
      ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
      ListAdapterItem.Type.LOADING_MORE -> LoadingMoreViewHolder.create(parent)
      ListAdapterItem.Type.BOTTOM_PADDING -> BottomPaddingViewHolder.create(parent)
      ListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
      else -> {
        Timber.w("Unsupported view type '$viewType'")
        EmptyViewHolder.create(parent)
      }
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    context = recyclerView.context
  }

  fun showPlaceholders() {
    submitList(generateNewList())
  }

  /**
   * For example, two entries with loadingMore true give [Item, Item, LoadingMore], while no
   * entries give [NoData], because LoadingMore needs at least one row before it.
   */
  private fun generateNewList(): List<ListAdapterItem> =
    mutableListOf<ListAdapterItem>().apply {
      if (!itemsPlaceholder) addAll(items.map { Item(it, titles[it.id]) })
      if (loadingMore && size > 0) add(LoadingMore())
      if (size == 0) add(NoData())
    }

  companion object {
    val DIFF_CALLBACK: DiffUtil.ItemCallback<ListAdapterItem> =
      object : DiffUtil.ItemCallback<ListAdapterItem>() {
        override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean {
          // Non-item rows carry fixed ids, so each kind keeps matching itself from one submitted
          // list to the next.
          return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean {
          return oldItem == newItem
        }
      }
  }
}
