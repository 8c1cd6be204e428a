/*
 * Builds the loading row for the talent title list. It inflates a layout whose nested horizontal
 * list runs the child ListAdapter in placeholder mode and spaces its items with a divider
 * dimension. The row is fully set up at creation, so the main adapter never binds it.
 */
package com.wb.wbtvd.domain.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTitleTalentRolePlaceholderBinding
import com.wb.wbtvd.domain.talent.child.ListAdapter
import com.wb.wbtvd.view.HorizontalSpaceItemDecoration

class TalentTitleListPlaceholderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        fun create(
            parent: ViewGroup,
            glide: RequestManager
        ) = ItemTitleTalentRolePlaceholderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            binding.recyclerView.apply {
                // Clicks on placeholder items do nothing.
                adapter = ListAdapter(
                    glide = glide, onTitleClick = { _ -> }
                ).apply { showPlaceholders() }

                addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.resources.getDimensionPixelSize(
                            R.dimen.nestedChildListAdapterDivider
                        )
                    )
                )
            }
            TalentTitleListPlaceholderViewHolder(
                containerView = binding.root
            )
        }
    }
}
