/*
 * Feeds a list of brands to a RecyclerView through ListAdapter diffing. Setting items wraps each
 * brand in an Item and submits the new list. Each row's view type is the ordinal of its
 * ListAdapterItem.Type, and onCreateViewHolder maps it back to a holder. onBindViewHolder binds
 * Items to ItemViewHolder and forwards clicks with that row's brand.
 */
package com.wb.wbtvd.domain.main.home.brand

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.Brand
import com.wb.wbtvd.domain.main.home.EmptyViewHolder

import kotlin.properties.Delegates

import timber.log.Timber

class ListAdapter(
    private val glide: RequestManager,
    private val onBrandClickListener: (brandObject: Brand) -> Unit
) : androidx.recyclerview.widget.ListAdapter<ListAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    
    companion object {
        /**
         * Identity uses id, so every Placeholder and every Item with a null brand share -1 and
         * count as the same item. Contents use the data class equals.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ListAdapterItem> = object : DiffUtil.ItemCallback<ListAdapterItem>() {
            override fun areItemsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                oldItem.id == newItem.id
            
            override fun areContentsTheSame(oldItem: ListAdapterItem, newItem: ListAdapterItem) =
                oldItem == newItem
        }
    }
    
    /**
     * The observer runs on every assignment, even of an equal list, so each set triggers a new
     * submitList.
     */
    var items: List<Brand> by Delegates.observable(initialValue = listOf()) { _, _, _ ->
        submitList(generateNewList())
    }
    
    internal fun generateNewList(): List<ListAdapterItem> {
        val list = mutableListOf<ListAdapterItem>()
        list.addAll(items.map { brand -> Item(brandObject = brand) })
        return list
    }
    
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Item && holder is ItemViewHolder -> {
                val brandObject = item.brandObject
                // An Item with a null brand is not bound, so its holder keeps whatever it showed
                // before.
                if (brandObject != null) {
                    holder.bind(glide, brandObject) { onBrandClickListener(brandObject) }
                }
            }
            item is Placeholder && holder is ItemViewHolder -> {
                // Placeholders need no binding
            }
            else -> Timber.w("Unmatched viewholder with: type '${item::class.java}', holderClass '${holder::class.java}'")
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal with no matching Type yields null and falls through to the else branch.
        return when (ListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
            ListAdapterItem.Type.ITEM -> ItemViewHolder.create(parent)
            ListAdapterItem.Type.ITEM_PLACEHOLDER -> ItemPlaceholderViewHolder.create(parent)
            else -> {
                Timber.w("Unsupported view type '$viewType'")
                EmptyViewHolder.create(parent)
            }
        }
    }
    
    fun showPlaceholders() = submitList(generateNewList())
}
