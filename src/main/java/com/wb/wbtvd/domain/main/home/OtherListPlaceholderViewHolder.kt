/*
 * Builds a view holder for the horizontal other-list row in its placeholder state, which has no
 * bind step afterward.
 */
package com.wb.wbtvd.domain.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeOtherlistPlaceholderBinding
import com.wb.wbtvd.domain.main.home.other.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class OtherListPlaceholderViewHolder(val binding: ItemHomeOtherlistPlaceholderBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    companion object {
        fun create(parent: ViewGroup, glide: RequestManager): OtherListPlaceholderViewHolder {

            val binding = ItemHomeOtherlistPlaceholderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )

            // Every adapter callback is a no-op, so touches on placeholder cells do nothing, and
            // showPlaceholders() is called once here at creation.
            binding.recyclerView.adapter = ListAdapter(glide, { _, _ -> }, {}, {}).apply {
                showPlaceholders()
            }
            // Uses the same divider dimension as OtherListViewHolder, so the placeholder row
            // spaces its cells like the real row.
            binding.recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(
                binding.recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.otherListAdapterDivider
                )))

            return OtherListPlaceholderViewHolder(binding)
        }
    }
}
