/*
 * Holds the view-all footer row of a RecyclerView: create inflates its layout, and bind wires a
 * click on the whole row to the supplied callback and, when given a context, sets the label's
 * margins.
 */
package com.wb.wbtvd.domain.main.nested

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.wbtvd.R
import com.wb.wbtvd.extension.dpToPx

class FooterViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(onViewAllClick: () -> Unit, context: Context?) {
        itemView.setOnClickListener { onViewAllClick() }

        if (context != null) {
            val attr = itemView.findViewById<View>(R.id.view_all_tv)!!
            val layoutParams = attr.layoutParams as RecyclerView.LayoutParams

            // Negated divider height, so the top margin pulls the label up by the gap the list's
            // item decoration adds; a 16px divider gives -16.
            val nestedDividerOffset = -context.resources
                    .getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)
            val bottomTabHeight = context.resources.getDimensionPixelSize(R.dimen.bottomTabHeight)
            val footerOffset = 32.dpToPx(context)

            layoutParams.topMargin = nestedDividerOffset
            // Clears the bottom tab bar plus 32dp; a 56px tab height with 32dp at density 2 gives
            // 120px.
            layoutParams.bottomMargin = footerOffset + bottomTabHeight
            attr.layoutParams = layoutParams
        }
    }

    companion object {
        fun create(parent: ViewGroup): FooterViewHolder {
            val layout = R.layout.item_view_all
            val inflater = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return FooterViewHolder(inflater)
        }
    }
}
