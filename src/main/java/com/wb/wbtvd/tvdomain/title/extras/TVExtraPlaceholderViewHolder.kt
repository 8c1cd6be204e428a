/*
 * Holds the inflated extras placeholder row. create inflates the layout against the parent for its
 * layout params without attaching it, and leaves it to RecyclerView to add the row.
 */
package com.wb.wbtvd.tvdomain.title.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.wbtvd.R

class TVExtraPlaceholderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup): TVExtraPlaceholderViewHolder {
            val layout = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_tv_title_extras_itemplaceholder,
                   parent,
                   false
                )

            return TVExtraPlaceholderViewHolder(
                layout
            )
        }
    }

}
