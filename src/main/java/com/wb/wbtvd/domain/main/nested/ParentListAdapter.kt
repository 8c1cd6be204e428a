/*
 * Turns a parent list and the child lists loaded for each parent into adapter rows, adding
 * placeholder, empty and footer rows around them. Every change (setting parentList, addChildList,
 * loading state, favorites) rebuilds the whole row list from childLists and the placeholder flag,
 * then submits it for diffing. Each row kind maps by its Type ordinal to its own view holder,
 * which receives the matching click callbacks.
 */
package com.wb.wbtvd.domain.main.nested

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.PublishListItemDisplayName
import kotlin.properties.Delegates
import timber.log.Timber

class ParentListAdapter(
	private val glide: RequestManager,
	private val onTitleClickListener: (PublishListItemDisplayName, View) -> Unit,
	private val onTitleLongClickListener: (PublishListItemDisplayName, View) -> Unit,
	private val onSummaryClickListener: (PublishListItemDisplayName, PublishListItemDisplayName) -> Unit,
	private val onViewAllClickListener: () -> Unit
) : ListAdapter<ParentListAdapterItem, RecyclerView.ViewHolder>(
	DIFF_CALLBACK
) {

	companion object {
		/**
		 * Rows match by id, but areContentsTheSame always returns false, so every matched row is
		 * rebound on each submit.
		 */
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParentListAdapterItem>() {
			override fun areItemsTheSame(
				oldItem: ParentListAdapterItem,
				newItem: ParentListAdapterItem
			): Boolean {
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(
				oldItem: ParentListAdapterItem,
				newItem: ParentListAdapterItem
			) = false
		}

		var forceRefresh = false
	}

	/**
	 * Taken from the parent view in onCreateViewHolder and handed to the footer when binding; it
	 * stays null until the first holder is created.
	 */
	private var context: Context? = null

	/**
	 * Child entries keyed by parent id; a parent whose entry is missing or empty gets no row.
	 */
	private val childLists: MutableMap<Long, List<PublishListItemDisplayName>> = mutableMapOf()
	/**
	 * Setting a new parent list clears placeholder mode and rebuilds rows; parents without stored
	 * children stay hidden until addChildList fills them.
	 */
	var parentList: List<PublishListItemDisplayName> by Delegates.observable(listOf()) { _, _, _ ->
		parentListPlaceholder = false
		submitList(generateNewList())
	}
	private var parentListPlaceholder: Boolean = false
	var favoriteList: Set<Long> = setOf()

	/**
	 * Example: three parents with children stored for two give two ParentList rows plus a Footer.
	 * With checkEmpty and nothing stored, the list becomes NoData then Footer; placeholder mode
	 * gives eight Placeholders plus a Footer.
	 */
	private fun generateNewList(checkEmpty: Boolean = false): List<ParentListAdapterItem> {
		return mutableListOf<ParentListAdapterItem>().apply {
			if (parentListPlaceholder) {
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
				add(Placeholder())
			} else {
				addAll(
					parentList.map { parent ->
						val childList = childLists[parent.id].orEmpty()
						if (childList.isNotEmpty()) {
							ParentList(parent, childList)
						} else null
					}.filterNotNull()
				)
			}

			if (checkEmpty && isEmpty()) add(NoData())

			if (isNotEmpty()) add(Footer())
		}
	}

	fun addChildList(
		parentList: PublishListItemDisplayName,
		childList: List<PublishListItemDisplayName>
	) {
		childLists[parentList.id] = childList
		submitList(generateNewList())
	}

	/**
	 * The enum ordinal serves as the view type, and onCreateViewHolder maps it back by ordinal.
	 */
	override fun getItemViewType(position: Int) = getItem(position).type.ordinal

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		context = parent.context

		// An ordinal with no matching Type is logged and gets an empty holder.
		return when (ParentListAdapterItem.Type.values().firstOrNull { it.ordinal == viewType }) {
			ParentListAdapterItem.Type.PARENT_LIST -> {
				ParentListViewHolder.create(
					parent,
					glide,
					{ item, view -> onTitleClickListener(item, view) },
					{ item, view -> onTitleLongClickListener(item, view) },
				)
			}
			ParentListAdapterItem.Type.PARENT_LIST_PLACEHOLDER ->
				ParentListPlaceholderViewHolder.create(
					parent,
					glide
				)
			ParentListAdapterItem.Type.FOOTER -> FooterViewHolder.create(parent)
			ParentListAdapterItem.Type.NO_DATA -> NoDataViewHolder.create(parent)
			else -> {
				Timber.w("Unsupported view type '${viewType}'")
				EmptyViewHolder.create(parent)
			}
		}
	}

	/**
	 * True when no parent has non-empty stored children, whatever the placeholder flag or
	 * parentList holds.
	 */
	fun isEmpty(): Boolean {
		return childLists.filter { it.value.isNotEmpty() }.isEmpty()
	}

	fun loadingFinished() {
		parentListPlaceholder = false
		// Passing true lets an empty result show the NoData row.
		submitList(generateNewList(true))
	}

	fun loadingStarted() {
		parentListPlaceholder = true
		submitList(generateNewList())
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		when {
			item is ParentList && holder is ParentListViewHolder -> holder.bind(
				item.parentList,
				item.childList,
				favoriteList,
				onSummaryClickListener
			)
			// Placeholder and NoData holders need no per-item data.
			item is Placeholder && holder is ParentListPlaceholderViewHolder -> Unit
			item is Footer && holder is FooterViewHolder -> holder.bind(onViewAllClickListener, context)
			item is NoData && holder is NoDataViewHolder -> Unit
			else -> Timber.w("Unmatched viewholder with: type '${item.javaClass}', holderClass '${holder.javaClass}'")
		}
	}

	/**
	 * Resubmits the rows; since contents never compare equal, bound rows are rebound with the
	 * current favoriteList.
	 */
	fun updateFavorites() {
		submitList(generateNewList())
	}
}
