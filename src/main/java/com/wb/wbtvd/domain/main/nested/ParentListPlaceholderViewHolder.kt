/*
 * Creates the loading row of the parent list: a horizontal child list whose adapter shows
 * placeholders and whose click callbacks do nothing. Items are spaced by a divider taken from
 * resources. The holder keeps no state and is never bound to item data.
 */
package com.wb.wbtvd.domain.main.nested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemNestedParentlistPlaceholderBinding
import com.wb.wbtvd.domain.main.nested.child.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class ParentListPlaceholderViewHolder(
	val containerView: View
) : RecyclerView.ViewHolder(containerView) {

	companion object {
		fun create(
			parent: ViewGroup,
			glide: RequestManager,
		): ParentListPlaceholderViewHolder {
			val binding = ItemNestedParentlistPlaceholderBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)

			with(binding.recyclerView) {
				adapter = ListAdapter(
					glide,
					{ _, _ -> },
					{ _, _ -> }
				).apply {
					showPlaceholders()
				}

				// The divider size comes from a dimension resource and is applied as horizontal
				// spacing between child items.
				context.resources.getDimensionPixelSize(
					R.dimen.nestedChildListAdapterDivider
				).let { dividerSpace -> HorizontalSpaceItemDecoration(dividerSpace) }
					.also { horizontalSpaceItemDecoration ->
						addItemDecoration(horizontalSpaceItemDecoration)
					}
			}

			return ParentListPlaceholderViewHolder(binding.root)
		}
	}
}
