/*
 * Feeds the nested title list. Assigning items sorts the titles, wraps each one as an Item and
 * submits the result, or submits eight placeholders when there are no titles, and DiffUtil works
 * out the changes. View types are the ordinals of ListAdapterItem.Type, which onCreateViewHolder
 * turns back into the matching holder.
 */
package com.wb.wbtvd.domain.talent.child

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.wbtvd.domain.main.nested.EmptyViewHolder
import com.wb.wbtvd.tvdomain.talent.TitleTalentModel
import timber.log.Timber
import kotlin.properties.Delegates

class ListAdapter(
    private val glide: RequestManager,
    private val onTitleClick: (TitleTalentModel) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every assignment regenerates and resubmits the list, even when the new list is equal to the
     * old one; in that case DiffUtil finds no changes.
     */
    var items: List<TitleTalentModel> by Delegates.observable(emptyList()) { _, _, _ ->
        submitList(generateNewList())
    }

    fun generateNewList(): List<ListAdapterItem> =
        mutableListOf<ListAdapterItem>().apply {
            /* Items in title list */
            items.sortedBy { it.talentRole?.fullRunningOrder }.map {
                // Titles are sorted by fullRunningOrder compared as text, with null orders first,
                // and each model is copied into its own Item.
                Item(it.copy())
            }.also(::addAll)

            // An empty title list becomes eight placeholder cards rather than an empty row; this
            // includes the initial state that showPlaceholders submits.
            if (isEmpty()) {
                val placeHolderType = ListAdapterItem.Type.ITEM_PLACEHOLDER
                repeat(8) { add(Placeholder(placeHolderType)) }
            }
        }

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is Item && holder is com.wb.wbtvd.domain.talent.child.ItemViewHolder) {
            holder.bind(
                glide,
                item.item,
                onItemClickListener = { onTitleClick(item.item) }
            )
        } else if (item !is Placeholder || holder !is ItemPlaceholderViewHolder) {
            // Placeholders need no binding, so only mismatched item and holder pairs reach this
            // warning.
            Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Maps the ordinal from getItemViewType back to its Type; an unknown ordinal gives null
        // and falls through to the else branch.
        return ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }.let {
            when (it) {
                ListAdapterItem.Type.ITEM -> com.wb.wbtvd.domain.talent.child.ItemViewHolder.create(
                    parent
                )
                ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
                else -> {
                    Timber.w("Unsupported view type '$viewType'")
                    EmptyViewHolder.create(parent)
                }
            }
        }
    }

    fun showPlaceholders() = submitList(generateNewList())

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            // Entries match by id, and their contents are compared with equals, so entries with
            // equal ids but unequal contents are rebound rather than replaced.
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem): Boolean =
                oldItem == newItem
        }

    }
}
