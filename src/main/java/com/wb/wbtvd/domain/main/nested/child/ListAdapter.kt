/*
 * Adapts a list of publish list items for a RecyclerView, turning each into an Item row or, when
 * there are none, a fixed set of eight Placeholder rows. Setting items or calling showPlaceholders
 * rebuilds the row list and hands it to submitList, where DIFF_CALLBACK diffs the old and new
 * rows. Each row's Type ordinal doubles as the view type, which onCreateViewHolder maps back to a
 * holder class and onBindViewHolder checks before binding.
 */
package com.wb.wbtvd.domain.main.nested.child

import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.domain.main.nested.EmptyViewHolder
import com.wb.wbtvd.domain.main.nested.child.ListAdapterItem.Type.ITEM
import com.wb.wbtvd.domain.main.nested.child.ListAdapterItem.Type.ITEM_PLACEHOLDER
import kotlin.properties.Delegates
import timber.log.Timber

class ListAdapter(
    private val glide: RequestManager,
    private val onClickListener: (PublishListItemDisplayName, View) -> Unit,
    private val onLongClickListener: (PublishListItemDisplayName, View) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

  /**
   * Every assignment rebuilds and submits the rows, even if the new list equals the old one; for
   * example, setting two items submits two Item rows.
   */
  var items: List<PublishListItemDisplayName> by Delegates.observable(emptyList()) { _, _, _ ->
    submitList(generateNewList())
  }

  var favoriteList: Set<Long> = setOf()

  companion object {
    // Rows match by id, so all placeholders (id -1) match one another, and their contents match
    // through the equals that each subclass must supply.
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
      override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
          oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
          oldItem == newItem
    }
  }


  internal fun generateNewList(): MutableList<ListAdapterItem> {
    val finalItemsList = mutableListOf<ListAdapterItem>()
    // Each row wraps a copy of its element rather than the element passed in.
    finalItemsList.addAll(items.map { Item(it.copy()) })

    // With no items yet, show a fixed row of placeholders instead
    if (finalItemsList.isEmpty()) {
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
      finalItemsList.add(Placeholder(ITEM_PLACEHOLDER))
    }
    return finalItemsList
  }

  /**
   * The Type ordinal is the view type and onCreateViewHolder reverses it, so a reordered Type
   * keeps both in step.
   */
  override fun getItemViewType(position: Int) = getItem(position).type.ordinal

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
  ) {
    val item = getItem(position)
    // Placeholder rows need no binding, and for either kind a holder of the wrong class only logs
    // a warning and leaves the row unbound.
    when (item) {
      is Item -> if (holder is ItemViewHolder) {
        holder.bind(
            glide,
            item.item,
            { onClickListener(item.item, it) },
            { onLongClickListener(item.item, it) },
        )
      } else Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
      is Placeholder -> if (holder !is ItemPlaceholderViewHolder) Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // A viewType that matches no Type ordinal yields null and falls through to the else branch.
    val type = ListAdapterItem.Type.values().toList().firstOrNull { it.ordinal == viewType }
    return when (type) {
      ITEM -> ItemViewHolder.create(parent)
      ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
      else -> {
        Timber.w("Unsupported view type '$viewType'")
        EmptyViewHolder.create(parent)
      }
    }
  }

  fun showPlaceholders() {
    // Rebuilds from the current items, so placeholders appear only while items is empty.
    submitList(generateNewList())
  }
}
